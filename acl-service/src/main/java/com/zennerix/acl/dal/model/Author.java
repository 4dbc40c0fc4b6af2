/*
 * Carries one row of the permission table between the mapper and the services: the owning system,
 * a parent link, code, name and URL, menu flags and icon, ordering, front-end route fields, enable
 * state and audit fields. All members are plain getters and setters, so no value is checked or
 * defaulted here.
 */
package com.zennerix.acl.dal.model;

import com.zennerix.acl.model.BaseModel;

import java.util.Date;

/**
 * 权限表 acl_author
 */
public class Author extends BaseModel {

    private Integer id;

    /**
     * Owning system id; SystemIdEnum.USER_ROLE_AUTHOR names code 1 for the permission system
     * itself.
     */
    private Integer systemId;

    /**
     * Id of another row this one sits under; nothing in this class stops it from pointing at
     * itself or at a missing row.
     */
    private Integer parentId;

    private String authorCode;

    private String authorName;

    private String urlAddress;

    /**
     * Byte flags, unlike the Boolean vueMenuHidden; YesOrNoEnum defines the byte codes 1 and 0 for
     * yes and no.
     */
    private Byte isMenu;

    private Byte isPublic;

    private String menuIcon;

    /**
     * Boxed Integer, so it stays null when a caller leaves it unset.
     */
    private Integer sortNumber;

    private Integer menuType;

    private String vueMenuPath;

    private String vueMenuComponent;

    private String vueMenuRedirect;

    /**
     * The only Boolean field here; the other flags are Byte codes.
     */
    private Boolean vueMenuHidden;

    private String vueMenuName;

    /** 1启用,0不启用,2逻辑删除 */
    private Byte isEnable;

    /**
     * Integer account id of the creator; creator and modifier have the same type as User.id.
     */
    private Integer creator;

    private Integer modifier;

    /**
     * java.util.Date timestamps; this class does not fill them, so they stay null until a caller
     * sets them or they are read from a row.
     */
    private Date created;

    private Date updated;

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

    public Byte getIsEnable() {
        return isEnable;
    }

    /**
     * Takes any Byte; the three documented states 1, 0 and 2 are not enforced here, and the
     * isEnable field of User documents no state 2.
     */
    public void setIsEnable(Byte isEnable) {
        this.isEnable = isEnable;
    }

    public Integer getCreator() {
        return creator;
    }

    public void setCreator(Integer creator) {
        this.creator = creator;
    }

    public Integer getModifier() {
        return modifier;
    }

    public void setModifier(Integer modifier) {
        this.modifier = modifier;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }
}
