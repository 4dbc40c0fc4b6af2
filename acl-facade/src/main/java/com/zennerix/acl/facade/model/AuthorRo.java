/*
 * A mutable holder for one permission or menu entry. It carries identity fields, display fields
 * and fields for front-end routing, plus a child list of the same type, so instances can be nested
 * into a tree. The getters and setters only read and write their fields, with one exception.
 * getSortNumber returns Integer.MAX_VALUE when no sort number is set, so unset entries land last
 * in an ascending sort.
 */
package com.zennerix.acl.facade.model;

import java.util.List;

/**
 * Nesting comes only from the child list; parentId is stored as given and is never checked against
 * the list that holds a node.
 */
public class AuthorRo {


    /**
     * 子菜单
     */
    private List<AuthorRo> child;

    /**
     * 主键
     */
    private Integer id;

    /**
     * 系统id
     */
    private Integer systemId;

    /**
     * 父菜单id
     */
    private Integer parentId;

    /**
     * 唯一编码
     */
    private String authorCode;

    /**
     * 名称
     */
    private String authorName;

    /**
     * url地址
     */
    private String urlAddress;

    /**
     * 是否设为菜单
     */
    private Byte isMenu;

    /**
     * 是否所有用户都能使用
     */
    private Byte isPublic;

    /**
     * 菜单图标
     */
    private String menuIcon;

    /**
     * 顺序号
     */
    private Integer sortNumber;

    /**
     * 启用状态(1启用,0不启用,2:逻辑删除)
     */
    private Byte isEnable;

    /**
     * 菜单类型：1:acl新版本
     */
    private Integer menuType;

    /**
     * 新vue版本：路由
     */
    private String vueMenuPath;

    /**
     * 新vue版本：组件
     */
    private String vueMenuComponent;

    /**
     * 新vue版本：重定向
     */
    private String vueMenuRedirect;

    /**
     * 新vue版本：是否隐藏
     */
    private Boolean vueMenuHidden;

    /**
     * 新vue版本：名称
     */
    private String vueMenuName;


    /**
     * A primitive that defaults to false. Its accessors are isSelected/setSelected, so
     * JavaBeans-based mappers see the property as "selected", not "isSelected".
     */
    private boolean isSelected;


    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this node's
     * subtree. It is null until setChild is called.
     */
    public List<AuthorRo> getChild() {
        return child;
    }

    /**
     * Keeps the caller's list reference as is, with no null check or parent check.
     */
    public void setChild(List<AuthorRo> child) {
        this.child = child;
    }

    /**
     * 主键
     *
     * @return id
     */
    public Integer getId() {
        return id;
    }

    /**
     * 主键
     *
     * @param id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 系统id
     *
     * @return systemId
     */
    public Integer getSystemId() {
        return systemId;
    }

    /**
     * 系统id
     *
     * @param systemId
     */
    public void setSystemId(Integer systemId) {
        this.systemId = systemId;
    }

    /**
     * 父菜单id
     *
     * @return parentId
     */
    public Integer getParentId() {
        return parentId;
    }

    /**
     * 父菜单id
     *
     * @param parentId
     */
    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    /**
     * 唯一编码
     *
     * @return authorCode
     */
    public String getAuthorCode() {
        return authorCode;
    }

    /**
     * 唯一编码
     *
     * @param authorCode
     */
    public void setAuthorCode(String authorCode) {
        this.authorCode = authorCode;
    }

    /**
     * 名称
     *
     * @return authorName
     */
    public String getAuthorName() {
        return authorName;
    }

    /**
     * 名称
     *
     * @param authorName
     */
    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    /**
     * url地址
     *
     * @return urlAddress
     */
    public String getUrlAddress() {
        return urlAddress;
    }

    /**
     * url地址
     *
     * @param urlAddress
     */
    public void setUrlAddress(String urlAddress) {
        this.urlAddress = urlAddress;
    }

    /**
     * 是否设为菜单
     *
     * @return isMenu
     */
    public Byte getIsMenu() {
        return isMenu;
    }

    /**
     * 是否设为菜单
     *
     * @param isMenu
     */
    public void setIsMenu(Byte isMenu) {
        this.isMenu = isMenu;
    }

    /**
     * 是否所有用户都能使用
     *
     * @return isPublic
     */
    public Byte getIsPublic() {
        return isPublic;
    }

    /**
     * 是否所有用户都能使用
     *
     * @param isPublic
     */
    public void setIsPublic(Byte isPublic) {
        this.isPublic = isPublic;
    }

    /**
     * 菜单图标
     *
     * @return menuIcon
     */
    public String getMenuIcon() {
        return menuIcon;
    }

    /**
     * 菜单图标
     *
     * @param menuIcon
     */
    public void setMenuIcon(String menuIcon) {
        this.menuIcon = menuIcon;
    }

    /**
     * 顺序号，未设置时排在最后
     *
     * @return sortNumber
     */
    public Integer getSortNumber() {
        // A missing value maps to 2147483647, so this getter never returns null. For example,
        // nodes with sort numbers 3, null and 1, sorted ascending by this getter, come out as 1,
        // 3, then the unset one. Copying through getter and setter turns a null into MAX_VALUE.
        return sortNumber == null?Integer.MAX_VALUE:sortNumber;
    }

    /**
     * 顺序号
     *
     * @param sortNumber
     */
    public void setSortNumber(Integer sortNumber) {
        this.sortNumber = sortNumber;
    }

    /**
     * 启用状态(1启用,0不启用,2:逻辑删除)
     *
     * @return isEnable
     */
    public Byte getIsEnable() {
        return isEnable;
    }

    /**
     * 启用状态(1启用,0不启用,2:逻辑删除)
     *
     * @param isEnable
     */
    public void setIsEnable(Byte isEnable) {
        // Any Byte is stored, including null or values outside the documented 0, 1, 2 codes.
        this.isEnable = isEnable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        // The parameter is named selected but writes the field isSelected, so no "this." is needed
        // here.
        isSelected = selected;
    }

    public Integer getMenuType() {
        return menuType;
    }

    public void setMenuType(Integer menuType) {
        this.menuType = menuType;
    }

    public String getVueMenuPath() {
        return vueMenuPath;
    }

    public void setVueMenuPath(String vueMenuPath) {
        this.vueMenuPath = vueMenuPath;
    }

    public String getVueMenuComponent() {
        return vueMenuComponent;
    }

    public void setVueMenuComponent(String vueMenuComponent) {
        this.vueMenuComponent = vueMenuComponent;
    }

    public String getVueMenuRedirect() {
        return vueMenuRedirect;
    }

    public void setVueMenuRedirect(String vueMenuRedirect) {
        this.vueMenuRedirect = vueMenuRedirect;
    }

    /**
     * A Boolean wrapper, so it can be null as well as true or false, unlike the primitive
     * selection flag.
     */
    public Boolean getVueMenuHidden() {
        return vueMenuHidden;
    }

    public void setVueMenuHidden(Boolean vueMenuHidden) {
        this.vueMenuHidden = vueMenuHidden;
    }

    public String getVueMenuName() {
        return vueMenuName;
    }

    public void setVueMenuName(String vueMenuName) {
        this.vueMenuName = vueMenuName;
    }
}
