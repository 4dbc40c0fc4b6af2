package com.zennerix.acl.model.ro;

import java.util.List;

/**
 * One node of an authority tree: child holds nested nodes and parentId refers to another node's
 * id.
 */
public class AuthorRo {
    /**
     * Stays null until set, so a leaf may carry null rather than an empty list.
     */
    private List<AuthorRo> child;

    private Integer id;

    private Integer systemId;

    private Integer parentId;

    private String authorCode;

    private String authorName;

    private String urlAddress;

    /**
     * Byte flags are boxed and may be null when never set.
     */
    private Byte isMenu;

    private Byte isPublic;

    private String menuIcon;

    private Integer sortNumber;

    private Byte isEnable;

    private Integer menuType;

    private String vueMenuPath;

    private String vueMenuComponent;

    private String vueMenuRedirect;

    /**
     * Boxed, so it can be null, unlike the primitive isSelected.
     */
    private Boolean vueMenuHidden;

    private String vueMenuName;

    /**
     * Primitive, so it defaults to false when never set.
     */
    private boolean isSelected;

    /**
     * Returns the stored list itself, so changes to it change this node's children.
     */
    public List<AuthorRo> getChild() {
        return child;
    }

    public void setChild(List<AuthorRo> child) {
        this.child = child;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSystemId() {
        return systemId;
    }

    public void setSystemId(Integer systemId) {
        this.systemId = systemId;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getAuthorCode() {
        return authorCode;
    }

    public void setAuthorCode(String authorCode) {
        this.authorCode = authorCode;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getUrlAddress() {
        return urlAddress;
    }

    public void setUrlAddress(String urlAddress) {
        this.urlAddress = urlAddress;
    }

    public Byte getIsMenu() {
        return isMenu;
    }

    public void setIsMenu(Byte isMenu) {
        this.isMenu = isMenu;
    }

    public Byte getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(Byte isPublic) {
        this.isPublic = isPublic;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(String menuIcon) {
        this.menuIcon = menuIcon;
    }

    public Integer getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(Integer sortNumber) {
        this.sortNumber = sortNumber;
    }

    public Byte getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Byte isEnable) {
        this.isEnable = isEnable;
    }

    /**
     * Under JavaBeans naming, isSelected/setSelected expose this as a property named "selected",
     * not "isSelected".
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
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
