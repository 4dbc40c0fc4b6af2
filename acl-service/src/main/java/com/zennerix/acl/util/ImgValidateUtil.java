/*
 * Produces a picture captcha: random characters over random lines, written to the response as PNG.
 * There are two entry points. One puts the code in the HTTP session, to be checked once by
 * validateIgnoreCase. The other embeds the code in a returned Redis key and leaves storing that
 * key to the caller. Both entry points share randomCode and write, which draw from one
 * SecureRandom.
 */
package com.zennerix.acl.util;

import com.zennerix.acl.model.constant.Constant;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 图形验证码:随机字符加干扰线
 */
public class ImgValidateUtil {

    /**
     * Leaves out I, O, i, l, o, 0 and 1, which look alike when drawn. That leaves 24 upper-case
     * letters, 23 lower-case letters and 8 digits, 55 characters in all.
     */
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz23456789";

    private static final String DIGITS = "0123456789";

    private static final int CODE_LENGTH = 4;

    /** 图片宽、高及干扰线数的上限 */
    private static final int MAX_WIDTH = 1000;

    private static final int MAX_HEIGHT = 500;

    private static final int MAX_LINE_NUM = 100;

    private final Random random = new SecureRandom();

    private final int width;

    private final int height;

    /** HTTP session中保存验证码的key */
    private final String sessionKey;

    /** true:字母加数字, false:仅数字 */
    private final boolean useLetters;

    private final int interferenceLineNum;

    /** true:干扰线颜色随机, false:灰色 */
    private final boolean randomLineColor;

    public ImgValidateUtil(int width, int height, String sessionKey, boolean useLetters, int interferenceLineNum,
                           boolean randomLineColor) {
        // Only upper bounds are applied. Width and height must still be positive, because
        // BufferedImage and nextInt(width) reject zero.
        this.width = Math.min(width, MAX_WIDTH);
        this.height = Math.min(height, MAX_HEIGHT);
        this.sessionKey = sessionKey;
        this.useLetters = useLetters;
        // Capped at 100 lines. Zero or a negative count draws no lines.
        this.interferenceLineNum = Math.min(interferenceLineNum, MAX_LINE_NUM);
        this.randomLineColor = randomLineColor;
    }

    /**
     * 输出验证码图片
     *
     * @return 存放验证码的redis key: ACL:AUTH:VALIDATE:uuid+验证码
     */
    public String outputValidateImg(String uuid, HttpServletResponse response) {
        String code = randomCode();
        write(code, response);
        // The code is not stored here but carried inside the key. For example, uuid "U1" with code
        // "a3Kx" formats VALIDATE_INFO_KEY with "U1a3Kx". A guess is then checked by building the
        // key from uuid plus guess.
        return String.format(Constant.VALIDATE_INFO_KEY, uuid + code);
    }

    /**
     * 输出验证码图片,验证码存入HTTP session
     */
    public void outputValidateImg(HttpServletRequest request, HttpServletResponse response) {
        String code = randomCode();
        // The code is stored before the image is written, so it stays in the session even if the
        // output fails. getSession creates a session when none exists.
        request.getSession().setAttribute(sessionKey, code);
        write(code, response);
    }

    /**
     * 忽略大小写校验session中的验证码,校验后验证码即失效
     */
    public static boolean validateIgnoreCase(HttpServletRequest request, String code, String key) {
        Object saved = request.getSession().getAttribute(key);
        // The attribute is removed before comparing, so each stored code allows exactly one
        // attempt, right or wrong. A missing attribute or a null code gives false.
        request.getSession().removeAttribute(key);
        return saved != null && saved.toString().equalsIgnoreCase(code);
    }

    private String randomCode() {
        String chars = useLetters ? LETTERS : DIGITS;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Each of the 4 positions is an independent, uniform pick from the chosen alphabet.
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private void write(String code, HttpServletResponse response) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        // Lines are drawn before the text so the characters stay on top.
        for (int i = 0; i < interferenceLineNum; i++) {
            // nextInt(255) gives channel values 0 to 254.
            g.setColor(randomLineColor ? new Color(random.nextInt(255), random.nextInt(255), random.nextInt(255)) : Color.GRAY);
            g.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height));
        }
        // The font size is two thirds of the height, for example 40 for a height of 60.
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, height * 2 / 3));
        // The width is split into 5 slots. For width 100, step is 20, so the characters start at x
        // = 10, 30, 50, 70 with the baseline at three quarters of the height.
        int step = width / (CODE_LENGTH + 1);
        for (int i = 0; i < code.length(); i++) {
            // Channels under 150 keep the characters dark against the white background.
            g.setColor(new Color(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            g.drawString(String.valueOf(code.charAt(i)), step * i + step / 2, height * 3 / 4);
        }
        g.dispose();
        // Headers are set before the body is written, since they cannot change once the response
        // is committed.
        response.setContentType("image/png");
        response.setHeader("Cache-Control", "no-cache");
        try {
            ImageIO.write(image, "png", response.getOutputStream());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
