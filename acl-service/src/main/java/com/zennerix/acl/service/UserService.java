/*
 * Manages user accounts for the access-control service: it creates, updates, deletes and pages
 * users through the mapper layer, and builds user views that carry role and department names. Both
 * HTTP login paths first check the request parameters and then call doLogin. doLogin matches the
 * username against the MD5 of the password, rejects disabled accounts, drops the Redis entry keyed
 * by the old token, issues and saves a new token, writes a login log and caches a user view under
 * the new token for 24 hours. One HTTP path consumes an image-captcha key from Redis before that
 * and returns the user's systems. The other requires roles and menus afterwards and then sets a
 * login cookie.
 */
package com.zennerix.acl.service;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.acl.dal.mapper.ext.AuthorMapperExt;
import com.zennerix.acl.dal.mapper.ext.DepartmentMapperExt;
import com.zennerix.acl.dal.mapper.ext.LoginLogMapperExt;
import com.zennerix.acl.dal.mapper.ext.RoleMapperExt;
import com.zennerix.acl.dal.mapper.ext.UserMapperExt;
import com.zennerix.acl.dal.mapper.ext.UserRoleMapperExt;
import com.zennerix.acl.dal.model.LoginLog;
import com.zennerix.acl.dal.model.User;
import com.zennerix.acl.dal.model.UserRole;
import com.zennerix.acl.enums.SystemIdEnum;
import com.zennerix.acl.enums.YesOrNoEnum;
import com.zennerix.acl.model.constant.Constant;
import com.zennerix.acl.model.exception.AdaclCodeType;
import com.zennerix.acl.model.exception.AdaclException;
import com.zennerix.acl.model.ro.AuthorRo;
import com.zennerix.acl.model.ro.UserAndRolesRo;
import com.zennerix.acl.model.ro.UserRo;
import com.zennerix.acl.model.vo.UserSystemsVo;
import com.zennerix.acl.model.vo.UserVo;
import com.zennerix.acl.util.MD5Util;
import com.zennerix.acl.util.UuidUtil;
import com.zennerix.acl.util.ValidateUtil;
import com.zennerix.acl.util.WebUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.dozer.Mapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserService {

    private final Logger log = LoggerFactory.getLogger(getClass());

    @Resource
    private UserMapperExt userMapperExt;
    @Resource
    private UserRoleMapperExt userRoleMapperExt;
    @Resource
    private RoleMapperExt roleMapperExt;
    @Resource
    private DepartmentMapperExt departmentMapperExt;
    @Resource
    private LoginLogMapperExt loginLogMapperExt;
    @Resource
    private StringRedisTemplate stringRedisTemplate;
    @Resource
    private AuthorMapperExt authorMapperExt;

    /**
     * Dozer mapper; addUser uses it to copy a UserAndRolesRo into a User before insert.
     */
    @Resource
    private Mapper mapper;


    @Transactional(rollbackFor = Exception.class)
    public boolean addUser(User user) {
        // Only the token is set here; the password is left as supplied. Returns true only when
        // exactly one row was inserted.
        user.setToken(UuidUtil.getUuidByJdk(true));
        return userMapperExt.insert(user) == 1;
    }

    /**
     * 新增用户
     */
    @Transactional(rollbackFor = Exception.class)
    public boolean addUser(UserAndRolesRo record) {
        // The token and hashed password are set on the request object before mapping, so the Dozer
        // copy carries them into the User.
        record.setToken(UuidUtil.getUuidByJdk(true));
        // A blank password is stored as null rather than hashed; any other value is replaced by
        // its MD5 hash.
        record.setPassword(StringUtils.isBlank(record.getPassword()) ? null : MD5Util.md5(record.getPassword()));
        User user = mapper.map(record, User.class);
        // The duplicate check on mobile or username runs before the insert. The exception it
        // throws rolls back the transaction because of rollbackFor = Exception.class.
        if (userMapperExt.existByMobileOrUserName(user.getMobile(), user.getUsername())) {
            throw new AdaclException(AdaclCodeType.USERNAME_MOBILE_EXIST);
        }
        if (userMapperExt.insert(user) != 1){
            return false;
        }
        // roleIds is a comma list; for example "3,7" yields two UserRole rows for user.getId(),
        // with role 3 and role 7. A non-numeric entry throws NumberFormatException, which rolls
        // back the user insert as well.
        if (StringUtils.isNotBlank(record.getRoleIds())){
            List<String> roleIds = Lists.newArrayList(record.getRoleIds().split(","));
            List<UserRole> userRoles = Lists.newArrayList();
            for (String roleId : roleIds) {
                UserRole userRole =  new UserRole();
                userRole.setUserId(user.getId());
                userRole.setRoleId(Integer.valueOf(roleId));
                // The record's creator is written as both creator and modifier of each link row.
                userRole.setModifier(record.getCreator());
                userRole.setCreator(record.getCreator());
                userRoles.add(userRole);
            }
            userRoleMapperExt.batchInsert(userRoles);
        }
        return true;
    }

    /**
     * 更新用户
     */
    public boolean updateUser(User user) {
        // Returns true only when exactly one row was updated.
        return userMapperExt.updateByPrimaryKeySelective(user) == 1;
    }

    /**
     * 更新用户，加密密码
     */
    public boolean updateEncryptUser(User user) throws Exception {
        // A blank password becomes null, so the selective update leaves the stored password
        // unchanged. Any other value is stored as its MD5 hash.
        if (StringUtils.isBlank(user.getPassword())) {
            user.setPassword(null);
        } else {
            user.setPassword(MD5Util.md5(user.getPassword()));
        }
        return userMapperExt.updateByPrimaryKeySelective(user) == 1;
    }

    /**
     * 批量删除
     */
    public boolean deletes(String ids) {
        // Parses a comma list; for example "4,9" gives [4, 9]. A non-numeric id throws
        // NumberFormatException.
        ValidateUtil.notBank(ids, "id不能为空");
        List<Long> idList = new ArrayList<>();
        for (String id : ids.split(",")) {
            idList.add(Long.valueOf(id));
        }

        // Deletion is refused while any listed user still has role links, so the caller must
        // remove those links first.
        Integer userRoleCount = userRoleMapperExt.countByUserIds(idList);
        if (userRoleCount != 0) {
            throw new AdaclException(AdaclCodeType.USER_ROLE_RELATED);
        }

        if (idList.size() == 0) {
            return false;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        // The mapper reads the id list under the "ids" key. The method returns true if at least
        // one row was deleted.
        paramsMap.put("ids", idList);
        return userMapperExt.deletes(paramsMap) > 0;
    }

    /**
     * @param pageNumber int
     * @param pageSize   int
     * @param keywords   String
     * @param startTime  Date
     * @param endTime    Date
     * @param orderParam String
     * @param orderType  String
     * @return PageInfo<User>
     */
    public PageInfo<User> getPageList(int pageNumber, int pageSize, String keywords,
                                      Date startTime, Date endTime, String orderParam,
                                      String orderType) {
        Map<String, Object> paramsMap = new HashMap<>();
        // Keywords are added only when non-blank, and then trimmed; the date and order filters are
        // passed through even when null.
        if (StringUtils.isNotBlank(keywords)) {
            paramsMap.put("keywords", keywords.trim());
        }
        paramsMap.put("startTime", startTime);
        paramsMap.put("endTime", endTime);
        paramsMap.put("orderParam", orderParam);
        paramsMap.put("orderType", orderType);
        // Caps oversized requests; for example, a pageSize above Constant.DEFAULT_MAX_PAGE_SIZE is
        // cut down to that constant.
        if (pageSize > Constant.DEFAULT_MAX_PAGE_SIZE) {
            pageSize = Constant.DEFAULT_MAX_PAGE_SIZE;
        }
        // PageHelper.startPage pages the next query run on this thread, so getList must be the
        // next mapper call. PageInfo then reads the total and page data from its result.
        PageHelper.startPage(pageNumber, pageSize);

        return new PageInfo<>(userMapperExt.getList(paramsMap));
    }

    public UserRo getRecordByToken(String token) {
        log.info("开始拼装参数.....");
        // A blank token is rejected. An unknown token gives an empty UserRo rather than null,
        // because user2Ro returns one.
        ValidateUtil.notBank(token, "token不能为空");
        User user = userMapperExt.findByToken(token);
        return user2Ro(user);
    }


    public UserRo getRecordById(Integer id) {
        log.info("开始拼装参数.....");
        // A null id is rejected. An unknown id gives an empty UserRo, as with the token lookup.
        ValidateUtil.notNull(id, "id不能为空");
        User user = userMapperExt.selectByPrimaryKey(id);
        return user2Ro(user);

    }


    /**
     * Copies the User's matching properties into a new UserRo, or returns it empty when user is
     * null. Role names are filled only when the user has at least one role, and department names
     * only when the department id list is non-null.
     */
    private UserRo user2Ro(User user) {
        UserRo userRo = new UserRo();
        if (user != null){
            BeanUtils.copyProperties(user, userRo);
            List<Integer> roleIds = userRoleMapperExt.getRoleIdByUserId(user.getId());
            if (roleIds != null&&roleIds.size()>0){
                userRo.setRoleName(roleMapperExt.getRoleNameById(roleIds));
                List<Integer> departmentIds = roleMapperExt.getDepartmentIdById(roleIds);
                if(departmentIds != null){
                    userRo.setDepartmentName(departmentMapperExt.getDepartmentNameById(departmentIds));
                }
            }
        }
        return userRo;
    }

    public UserSystemsVo login(HttpServletRequest request) throws Exception {
        String username = request.getParameter("username");
        String password = request.getParameter("password");
        String imgValidateCode = request.getParameter("validateCode");
        String uuid = request.getParameter("uuid");
        // Username and password are checked before the captcha, so a missing credential is
        // reported first.
        checkParams(request);
        if(StringUtils.isBlank(imgValidateCode)){
            log.info("验证码不能为空");
            throw new AdaclException(AdaclCodeType.PARAM_ILLEGAL, "验证码不能为空");
        }
        if(StringUtils.isBlank(uuid)){
            log.info("uuid不能为空");
            throw new AdaclException(AdaclCodeType.PARAM_ILLEGAL, "uuid不能为空");
        }
        // The key joins uuid and the entered code, so it exists only if that exact pair was
        // stored.
        String validateCodeKey = String.format(Constant.VALIDATE_INFO_KEY, uuid + imgValidateCode);
        if(!stringRedisTemplate.hasKey(validateCodeKey)){
            log.info("验证码不正确");
            throw new AdaclException(AdaclCodeType.PARAM_ILLEGAL, "验证码不正确");
        }
        // The captcha key is deleted before the credentials are checked, so each code serves one
        // attempt even when the password is wrong.
        stringRedisTemplate.delete(validateCodeKey);
        User user = doLogin(request, username, password);
        UserSystemsVo userSystems=new UserSystemsVo();
        userSystems.setId(user.getId());
        userSystems.setUsername(user.getUsername());
        userSystems.setEmail(user.getEmail());
        userSystems.setRealname(user.getName());
        userSystems.setMobile(user.getMobile());
        userSystems.setToken(user.getToken());
        // The systems list is fetched using the user id that doLogin returned.
        userSystems.setSystems(authorMapperExt.querySystemsByUserId(user.getId()));
        return userSystems;
    }

    @Transactional
    public void login(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String username = request.getParameter("username");
        String password = request.getParameter("password");
        checkParams(request);
        User user = doLogin(request, username, password);

        // 权限校验
        List<Integer> roleIds = userRoleMapperExt.queryRoleIdsByToken(user.getToken());
        // A user with no role links is refused even though the credentials matched.
        if(roleIds.size() == 0){
            throw new AdaclException(AdaclCodeType.PERMISSION_DECLINE);
        }

        // Looks up entries for the user's roles in the USER_ROLE_AUTHOR system with the YES flag.
        // An empty result means no access.
        List<AuthorRo> menus = authorMapperExt.getAuthorByRoleIdAndSystemId(roleIds, SystemIdEnum.USER_ROLE_AUTHOR.getCode(), YesOrNoEnum.YES.getCode(), null);
        if(menus.size() == 0){
            throw new AdaclException(AdaclCodeType.PERMISSION_DECLINE);
        }
        Cookie cookie = new Cookie(Constant.COOKIE_LOGIN_KEY, user.getToken());
        // Path "/" makes the browser send the token cookie for every path on the host.
        cookie.setPath("/");
        response.addCookie(cookie);
    }

    /**
     * Called only from doLogin after the checks pass, so each row is marked successful and tagged
     * with the USER_ROLE_AUTHOR system id. The remark holds the user's real name.
     */
    private void addLoginLog(HttpServletRequest request, User user) {
        LoginLog loginLog = new LoginLog();
        loginLog.setCreator(user.getId());
        loginLog.setIsLoginSuccess(YesOrNoEnum.YES.getCode());
        loginLog.setLastLoginIp(WebUtil.getIpAddr(request));
        loginLog.setLastLoginTime(new Date());
        loginLog.setLoginBrowser(WebUtil.getOsAndBrowser(request));
        loginLog.setLoginUserId(user.getId().toString());
        loginLog.setLoginUsername(user.getUsername());
        loginLog.setSystemId(SystemIdEnum.USER_ROLE_AUTHOR.getCode());
        loginLog.setRemark(user.getName());
        loginLogMapperExt.insertSelective(loginLog);
    }

    /**
     * 登录
     *
     * @param username String
     * @param password String
     */
    public UserRo login(String username, String password) {

        // Passes the password to userMapperExt.login unchanged, whereas doLogin hashes it first,
        // so callers here supply the value in stored form.
        if (StringUtils.isBlank(username)) {
            throw new AdaclException(AdaclCodeType.PARAM_ILLEGAL, "用户名不能为空");
        }
        if (StringUtils.isBlank(password)) {
            throw new AdaclException(AdaclCodeType.PARAM_ILLEGAL, "密码不能为空");
        }
        User user = userMapperExt.login(username, password);

        if (user == null) {
            throw new AdaclException(AdaclCodeType.PARAM_ILLEGAL, "账户不存在或密码不正确，请联系管理员");
        }

        if (user.getIsEnable().byteValue() == YesOrNoEnum.NO.getCode()) {
            throw new AdaclException(AdaclCodeType.PARAM_ILLEGAL, "账户不可用，请联系管理员");
        }

        // Issues and saves a new token on each call, so any earlier token stops matching this user
        // in the database.
        user.setToken(UuidUtil.getUuidByJdk(true));
        userMapperExt.updateByPrimaryKeySelective(user);
        UserRo userRo = new UserRo();
        BeanUtils.copyProperties(user, userRo);
        // Only a null role list is skipped here, so an empty list still reaches the role-name
        // query.
        List<Integer> roleIds = userRoleMapperExt.getRoleIdByUserId(userRo.getId());
        if(roleIds != null){
            userRo.setRoleName(roleMapperExt.getRoleNameById(roleIds));
            List<Integer> departmentIds = roleMapperExt.getDepartmentIdById(roleIds);
            if(departmentIds != null){
                userRo.setDepartmentName(departmentMapperExt.getDepartmentNameById(departmentIds));
            }
        }
        return userRo;
    }

    /**
     * 根据角色ID查询用户列表
     *
     * @param roleId Integer
     */
    public List<User> getUserByRole(Integer roleId) {
        // An empty role membership returns a new empty list without running the id query.
        List<Integer> userIds = userRoleMapperExt.getUserIdByRoleId(roleId);
        if (userIds.isEmpty()) {
            return Lists.newArrayList();
        }
        return userMapperExt.getListByIds(userIds);
    }

    private void checkParams(HttpServletRequest request){

        String username = request.getParameter("username");
        String password = request.getParameter("password");

        if(StringUtils.isBlank(username)){
            log.info("用户名不能为空");
            throw new AdaclException(AdaclCodeType.PARAM_ILLEGAL, "用户名不能为空");
        }
        if(StringUtils.isBlank(password)){
            log.info("密码不能为空");
            throw new AdaclException(AdaclCodeType.PARAM_ILLEGAL, "密码不能为空");
        }
    }

    private User doLogin(HttpServletRequest request, String userName, String password) throws Exception {
        // Stored passwords are MD5 hashes, so the plain password is hashed before lookup.
        password = MD5Util.md5(password);
        User user = userMapperExt.login(userName, password);
        if(user == null){
            log.info("账户不存在或密码不正确");
            throw new AdaclException(AdaclCodeType.PARAM_ILLEGAL, "账户不存在或密码不正确");
        }
        if (user.getIsEnable().byteValue() == YesOrNoEnum.NO.getCode()) {
            throw new AdaclException(AdaclCodeType.PARAM_ILLEGAL, "账户不可用，请联系管理员");
        }

        // The cache entry under the old token is removed before the token is replaced, so the
        // previous token no longer resolves to cached user info.
        String oldKey = String.format(Constant.USER_INFO_KEY,user.getToken());
        stringRedisTemplate.delete(oldKey);
        user.setToken(UuidUtil.getUuidByJdk(true));
        userMapperExt.updateByPrimaryKeySelective(user);

        // 添加登录日志
        addLoginLog(request, user);

        UserVo userVo = new UserVo();
        userVo.setId(user.getId());
        userVo.setRealname(user.getName());
        userVo.setUsername(user.getUsername());
        userVo.setEmail(user.getEmail());
        userVo.setMobile(user.getMobile());

        // The cached view carries role codes, read by user id, along with the basic profile
        // fields.
        userVo.setRoleCodes(userRoleMapperExt.queryRolesByUserId(user.getId()));
        String key = String.format(Constant.USER_INFO_KEY,user.getToken());
        // The view is stored as JSON under USER_INFO_KEY formatted with the new token and expires
        // after 24 hours.
        stringRedisTemplate.opsForValue().set(key, JSONObject.toJSONString(userVo), 24, TimeUnit.HOURS);
        return user;
    }

    public Map<String, String> queryUserByRoleCode(String roleCode, Boolean onlyShowEnable) {
        List<User> users = userMapperExt.queryUserByRoleCode(roleCode, onlyShowEnable);
        // Returns null rather than an empty map when no user has the role.
        if(users.isEmpty()){
            return null;
        }
        Map<String, String> result = new HashMap<>();
        for (User user : users) {
            // Keys are usernames, so a repeated username keeps the last name read.
            result.put(user.getUsername(), user.getName());
        }
        return result;
    }

    /**
     * @return key为用户名,value为姓名
     */
    public Map<String, String> queryAllUser() {
        Map<String, String> result = new HashMap<>();
        // Builds a username-to-name map from all users; a repeated username keeps the last name
        // read.
        for (User user : userMapperExt.queryAllUser()) {
            result.put(user.getUsername(), user.getName());
        }
        return result;
    }

    /**
     * @return 姓名包含name的用户的用户名
     */
    public List<String> queryUserNameByName(String name) {
        return userMapperExt.queryUserNameByName(name);
    }

    public UserRo getRecordByUsername(String username) {
        // A blank username is rejected. An unknown username gives an empty UserRo.
        ValidateUtil.notBank(username, "username不能为空");
        User user = userMapperExt.findByUsername(username);
        return user2Ro(user);
    }


}
