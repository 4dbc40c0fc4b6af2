/*
 * Serves the permission admin pages and their JSON endpoints: the GET *.html routes only return
 * view names, while the data routes wrap AuthorService results in a ResultModel. Create and update
 * stamp the record with the login info that SessionUtil reads from the request before handing it
 * to the service. Bulk import is a two-step flow: downLoadAuthorImportTemplate emits an .xls whose
 * header row is IMPORT_COLUMNS, and batchImportAuthor reads an uploaded sheet back through
 * readRows. readRows uses the same array to decide how many columns to read, so changing it
 * changes both the template and the parser.
 */
package com.zennerix.acl.web.controller.manager;

import com.zennerix.acl.dal.model.Author;
import com.zennerix.acl.model.EnhanceResultModel;
import com.zennerix.acl.model.ResultModel;
import com.zennerix.acl.model.exception.AdaclException;
import com.zennerix.acl.model.ro.AuthorAndRolesRo;
import com.zennerix.acl.model.ro.AuthorRo;
import com.zennerix.acl.service.author.AuthorService;
import com.zennerix.acl.util.SessionUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;
import org.springframework.web.servlet.ModelAndView;

/**
 * @ClassName AuthorController
 * @Description 权限controller
 */
@EnableAutoConfiguration
@RefreshScope
@RestController
public class AuthorController {

    /**
     * 日志记录
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(AuthorController.class);
    /**
     * Instance logger used by the page and import methods; putRecycle logs through the static
     * LOGGER instead.
     */
    private final Logger log = LoggerFactory.getLogger(getClass());

    /**
     * 权限service
     */
    @Autowired
    private AuthorService authorService;

    /**
     * 权限导入模板的列,依次为导入数据的第1至7列
     */
    private static final String[] IMPORT_COLUMNS = { "系统id", "父级权限名称", "权限名称", "权限码", "url地址", "是否为菜单(1是0否)", "排序序号" };

    /**
     * 通用session获取token信息
     */
    @Resource
    private SessionUtil sessionUtil;

    /**
     * 方法说明: 进入权限首页
     */
    @RequestMapping( value = "/author/index.html", method = RequestMethod.GET )
    public ModelAndView index() {
        return new ModelAndView( "/author/index" );
    }

    /**
     * 方法说明:添加权限
     */
    @RequestMapping( value = "/author/add.html", method = RequestMethod.GET )
    public ModelAndView add() {
        return new ModelAndView( "/author/add" );
    }

    /**
     * 方法说明:编辑权限
     */
    @RequestMapping( value = "/author/edit.html", method = RequestMethod.GET )
    public ModelAndView edit() {
        return new ModelAndView( "/author/edit" );
    }

    /**
     * 方法说明:获取权限详情
     */
    @RequestMapping( value = "/author/view.html", method = RequestMethod.GET )
    public ModelAndView view() {
        return new ModelAndView( "/author/view" );
    }

    /**
     * 方法说明:导入权限数据
     */
    @RequestMapping( value = "/author/batchImport.html", method = RequestMethod.GET )
    public ModelAndView batchImport() {
        log.info( "开始进入 批量导入........" );
        // Logs entry and returns the upload page view; no data is read or written here.
        return new ModelAndView( "/author/batchImport" );
    }

    /**
     * 方法说明: 添加权限操作接口
     *
     */
    @RequestMapping( value = "/author/add", method = RequestMethod.POST )
    public ResultModel< Boolean > add( AuthorAndRolesRo record, HttpServletRequest request ) {
        log.info( "开始新增后台权限:{}", record );
        ResultModel< Boolean > resultModel = new ResultModel<>();
        // The creator comes from the session login info, so any creator value bound from the
        // request parameters is overwritten before the service sees the record.
        record.setCreator( sessionUtil.getLoginInfo( request ) );
        // addAndSetRoles receives the whole record, including its role part, and its Boolean
        // result is returned as-is; this method sets no success flag itself.
        resultModel.setReturnValue( authorService.addAndSetRoles( record ) );
        return resultModel;
    }

    /**
     * 方法说明: 修改操作接口
     *
     */
    @RequestMapping( value = "/author/update", method = RequestMethod.POST )
    public ResultModel< Boolean > update( Author record, HttpServletRequest request ) {
        ResultModel< Boolean > resultModel = new ResultModel<>();
        // Same stamping as add, but into modifier; the plain Author type here carries no role
        // part, so the update goes through updateModel rather than addAndSetRoles.
        record.setModifier( sessionUtil.getLoginInfo( request ) );
        resultModel.setReturnValue( authorService.updateModel( record ) );
        return resultModel;
    }

    /**
     * 方法说明: 数据放入回收站
     */
    @RequestMapping( value = "/author/delete", method = RequestMethod.POST )
    public ResultModel< Boolean > putRecycle( @RequestParam( "ids" ) String ids ) {
        ResultModel< Boolean > resultModel = new ResultModel<>();
        try {
            LOGGER.info( "请求权限系统删除权限,ids={}", ids );
            // ids is passed through as one unparsed string; splitting it into individual ids is
            // left to AuthorService.deletes.
            resultModel.setReturnValue( authorService.deletes( ids ) );
            // The flag is set only after deletes returns, so a thrown exception never leaves it
            // true.
            resultModel.setSuccessed( true );
        } catch ( AdaclException e ) {
            LOGGER.error( "请求权限系统删除权限发生异常:", e );
            // A business exception replaces the whole result with an EnhanceResultModel built from
            // that exception, discarding the model created above.
            resultModel = new EnhanceResultModel( e );

        } catch ( Exception e ) {
            LOGGER.error( "请求权限系统删除权限发生系统异常:", e );
            // Any other failure keeps the original model with no return value and successed false;
            // unlike login in IndexController, no error text is copied into the result.
            resultModel.setSuccessed( false );
        }
        return resultModel;
    }

    /**
     * 方法说明: 获取详情
     */
    @RequestMapping( value = "/author/getDetail", method = RequestMethod.GET )
    public ResultModel< Author > getDetail( @RequestParam( value = "id", required = true ) Integer id ) {
        ResultModel< Author > resultModel = new ResultModel<>();
        // With required = true, Spring rejects a request without id before this method runs.
        resultModel.setReturnValue( authorService.getRecordById( id ) );
        return resultModel;
    }

    /**
     * 方法说明: 获取所有的权限信息树
     */
    @RequestMapping( value = "/author/getAuthorTreeList", method = RequestMethod.GET )
    public ResultModel< List< AuthorRo > > getAuthorTreeList( @RequestParam( value = "systemId", required = false ) Integer systemId, @RequestParam( value = "keywords", required = false ) String keywords ) {
        ResultModel< List< AuthorRo > > resultModel = new ResultModel<>();
        // Both filters are optional and are forwarded as null when absent; tree building and
        // keyword matching happen in AuthorService.
        resultModel.setReturnValue( authorService.getAuthorTreeList( systemId, keywords ) );
        return resultModel;
    }

    /**
     * 方法说明: 根据角色获取权限列表
     */
    @RequestMapping( value = "/author/getAuthorTreeListByRole", method = RequestMethod.GET )
    public ResultModel< List< AuthorRo > > getAuthorTreeListByRole( @RequestParam( value = "roleId", required = true ) Integer roleId, @RequestParam( value = "keywords", required = false ) String keywords ) {
        ResultModel< List< AuthorRo > > resultModel = new ResultModel<>();
        // roleId is mandatory, so Spring rejects a request without it; keywords is optional and
        // forwarded as null when absent.
        resultModel.setReturnValue( authorService.getAuthorTreeListByRole( roleId, keywords ) );
        return resultModel;
    }

    /**
     * 方法说明: 下载权限导入模板
     */
    @RequestMapping( value = "/author/downLoadAuthorImportTemplate", method = RequestMethod.GET )
    public ResultModel< Boolean > downLoadAuthorImportTemplate( HttpServletRequest request, HttpServletResponse response ) throws IOException {
        ResultModel< Boolean > resultModel = new ResultModel<>();
        String fileName = "批量导入权限url信息模板.xls";
        try ( HSSFWorkbook workbook = new HSSFWorkbook() ) {
            // Only a header row is written, in the first sheet, with cell i holding
            // IMPORT_COLUMNS[i], which matches the column positions readRows reads back.
            Row header = workbook.createSheet().createRow( 0 );
            for ( int i = 0; i < IMPORT_COLUMNS.length; i++ ) {
                header.createCell( i ).setCellValue( IMPORT_COLUMNS[ i ] );
            }
            // Headers must be set before workbook.write, because writing to the output stream can
            // commit the response.
            response.setContentType( "application/vnd.ms-excel" );
            // filename* carries percent-encoded UTF-8 so the Chinese file name survives;
            // URLEncoder encodes spaces as '+', which this header form would not read as a space,
            // hence the swap to %20.
            response.setHeader( "Content-Disposition", "attachment; filename*=UTF-8''" + URLEncoder.encode( fileName, "UTF-8" ).replace( "+", "%20" ) );
            // The workbook bytes are the response body, and the method returns null afterwards so
            // Spring writes no JSON on top of the file.
            workbook.write( response.getOutputStream() );
        }
        // 文件已写入响应
        return null;

    }

    /**
     * 方法说明: 批量导入权限信息
     */
    @RequestMapping( value = "/author/batchImportAuthor", method = RequestMethod.POST )
    public ResultModel< Boolean > batchImportAuthor( HttpServletRequest request ) throws Exception {
        log.info( "开始批量导入权限信息......" );
        ResultModel< Boolean > resultModel = new ResultModel<>();
        File excelFile = null;
        //创建multipart解析器
        CommonsMultipartResolver multipartResolver = new CommonsMultipartResolver( request.getSession().getServletContext() );
        // A non-multipart request falls through and returns the empty ResultModel with no return
        // value set.
        if ( multipartResolver.isMultipart( request ) ) {
            //转型为MultipartHttpRequest：
            MultipartHttpServletRequest multiRequest = ( MultipartHttpServletRequest ) request;
            //获取multiRequest 中所有的文件名
            Iterator< String > iter = multiRequest.getFileNames();
            // Each uploaded file part is imported in turn, so a request carrying several sheets
            // calls batchImportAuthor once per file, and the return value only records that at
            // least one import ran.
            while ( iter.hasNext() ) {
                //一次遍历所有文件
                MultipartFile file = multiRequest.getFile( iter.next() );
                if ( file != null ) {
                    String fileName = file.getOriginalFilename();
                    // Parts with a blank original file name, such as an empty file input, are
                    // skipped.
                    if ( !fileName.trim().isEmpty() ) {
                        //初始化文件，只保留文件名部分
                        excelFile = new File( new File( fileName ).getName() );
                        // The upload is copied to disk because readRows opens it as a File; the
                        // stream is closed before reading so the file holds every byte.
                        FileOutputStream outStream = new FileOutputStream( excelFile );
                        outStream.write( file.getBytes() );
                        outStream.close();
                        List< Map< Integer, Object > > rows;
                        // The finally block removes the disk copy even when readRows throws, and
                        // that exception still propagates out of this method.
                        try {
                            rows = readRows( excelFile );
                        } finally {
                            //删除上传excel文件
                            excelFile.delete();
                        }
                        // The service runs after the file is gone and sees only the parsed maps;
                        // if it throws, the exception leaves the method and the return value stays
                        // unset.
                        authorService.batchImportAuthor( rows, sessionUtil.getLoginInfo( request ) );
                        resultModel.setReturnValue( true );
                    }
                }
            }
        }
        return resultModel;

    }

    /**
     * 读取.xls第一个工作表,表头之后每行为一个以列号(1起)为key的map
     */
    private List< Map< Integer, Object > > readRows( File excelFile ) throws IOException {
        // Builds one map per data row; e.g. a row with cells "1", "", "User", "user:view" yields
        // {1="1", 3="User", 4="user:view"}, because empty cells are left out and keys start at 1.
        List< Map< Integer, Object > > rows = new ArrayList<>();
        // DataFormatter returns each cell as its displayed text, so a numeric sort number such as
        // 3 comes back as the string "3", and a missing cell comes back as an empty string.
        DataFormatter formatter = new DataFormatter();
        // The stream and the workbook are both closed by try-with-resources; HSSFWorkbook reads
        // only the binary .xls format, so an .xlsx upload fails here with an exception.
        try ( InputStream in = new FileInputStream( excelFile ); HSSFWorkbook workbook = new HSSFWorkbook( in ) ) {
            for ( Row row : workbook.getSheetAt( 0 ) ) {
                // Row 0 is the header written by the template, so it is skipped.
                if ( row.getRowNum() == 0 ) {
                    continue;
                }
                Map< Integer, Object > map = new HashMap<>();
                // Only the first IMPORT_COLUMNS.length cells of each row are read; anything
                // further right is ignored.
                for ( int i = 0; i < IMPORT_COLUMNS.length; i++ ) {
                    String value = formatter.formatCellValue( row.getCell( i ) ).trim();
                    if ( !value.isEmpty() ) {
                        map.put( i + 1, value );
                    }
                }
                // A row whose seven cells are all blank produces an empty map and is dropped, so
                // blank lines between data rows never reach the service.
                if ( !map.isEmpty() ) {
                    rows.add( map );
                }
            }
        }
        return rows;

    }


}
