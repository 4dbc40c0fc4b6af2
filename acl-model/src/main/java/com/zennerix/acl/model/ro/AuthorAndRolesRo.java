package com.zennerix.acl.model.ro;

import com.zennerix.acl.model.BaseModel;

import java.util.Date;

/**
 * Flat row of an author node plus its roles. Every field is a boxed type or a Date and stays null
 * until set, so callers must check for null before unboxing or comparing.
 */
public class AuthorAndRolesRo extends BaseModel {

	private Integer id;
	
	private Integer systemId;
	
	private Integer parentId;
	
	private String authorCode;
	
	private String authorName;
	
	private String urlAddress;
	
	/**
	 * isMenu, isPublic and isEnable are Byte flags rather than booleans. A null flag throws on
	 * unboxing, so compare them with equals against a Byte value.
	 */
	private Byte isMenu;
	
	private Byte isPublic;
	
	private String menuIcon;
	
	private Integer sortNumber;
	
	private Integer menuType;
	
	private String vueMenuPath;
	
	private String vueMenuComponent;
	
	private String vueMenuRedirect;
	
	/**
	 * Boxed Boolean with three states. Null is neither hidden nor shown until the caller picks a
	 * default.
	 */
	private Boolean vueMenuHidden;
	
	private String vueMenuName;
	
	private Byte isEnable;
	
	private Integer creator;
	
	private Integer modifier;
	
	private Date created;
	
	private Date updated;

	private Date deleted;
    /**角色的id集合**/
	private String roleIds;

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @return the systemId
	 */
	public Integer getSystemId() {
		return systemId;
	}

	/**
	 * @return the parentId
	 */
	public Integer getParentId() {
		return parentId;
	}

	/**
	 * @return the authorCode
	 */
	public String getAuthorCode() {
		return authorCode;
	}

	/**
	 * @return the authorName
	 */
	public String getAuthorName() {
		return authorName;
	}

	/**
	 * @return the urlAddress
	 */
	public String getUrlAddress() {
		return urlAddress;
	}

	/**
	 * @return the isMenu
	 */
	public Byte getIsMenu() {
		return isMenu;
	}

	/**
	 * @return the isPublic
	 */
	public Byte getIsPublic() {
		return isPublic;
	}

	/**
	 * @return the menuIcon
	 */
	public String getMenuIcon() {
		return menuIcon;
	}

	/**
	 * @return the sortNumber
	 */
	public Integer getSortNumber() {
		// Returns the raw value, which may be null. AuthorRo.getSortNumber instead maps null to
		// Integer.MAX_VALUE, so copying a row into an AuthorRo changes what a missing sort number
		// reads as.
		return sortNumber;
	}

	/**
	 * @return the menuType
	 */
	public Integer getMenuType() {
		return menuType;
	}

	/**
	 * @return the vueMenuPath
	 */
	public String getVueMenuPath() {
		return vueMenuPath;
	}

	/**
	 * @return the vueMenuComponent
	 */
	public String getVueMenuComponent() {
		return vueMenuComponent;
	}

	/**
	 * @return the vueMenuRedirect
	 */
	public String getVueMenuRedirect() {
		return vueMenuRedirect;
	}

	/**
	 * @return the vueMenuHidden
	 */
	public Boolean getVueMenuHidden() {
		return vueMenuHidden;
	}

	/**
	 * @return the vueMenuName
	 */
	public String getVueMenuName() {
		return vueMenuName;
	}

	/**
	 * @return the isEnable
	 */
	public Byte getIsEnable() {
		return isEnable;
	}

	/**
	 * @return the creator
	 */
	public Integer getCreator() {
		return creator;
	}

	/**
	 * @return the modifier
	 */
	public Integer getModifier() {
		return modifier;
	}

	/**
	 * @return the created
	 */
	public Date getCreated() {
		// Date is mutable, and the getters and setters pass the same instance through. Changing a
		// returned Date changes this object's created, updated or deleted value too.
		return created;
	}

	/**
	 * @return the updated
	 */
	public Date getUpdated() {
		return updated;
	}

	/**
	 * @return the deleted
	 */
	public Date getDeleted() {
		return deleted;
	}

	/**
	 * @return the roleIds
	 */
	public String getRoleIds() {
		// The role ids come back exactly as stored, in one String. This class does no splitting,
		// trimming or checking of the list.
		return roleIds;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @param systemId the systemId to set
	 */
	public void setSystemId(Integer systemId) {
		this.systemId = systemId;
	}

	/**
	 * @param parentId the parentId to set
	 */
	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	/**
	 * @param authorCode the authorCode to set
	 */
	public void setAuthorCode(String authorCode) {
		this.authorCode = authorCode;
	}

	/**
	 * @param authorName the authorName to set
	 */
	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	/**
	 * @param urlAddress the urlAddress to set
	 */
	public void setUrlAddress(String urlAddress) {
		this.urlAddress = urlAddress;
	}

	/**
	 * @param isMenu the isMenu to set
	 */
	public void setIsMenu(Byte isMenu) {
		this.isMenu = isMenu;
	}

	/**
	 * @param isPublic the isPublic to set
	 */
	public void setIsPublic(Byte isPublic) {
		this.isPublic = isPublic;
	}

	/**
	 * @param menuIcon the menuIcon to set
	 */
	public void setMenuIcon(String menuIcon) {
		this.menuIcon = menuIcon;
	}

	/**
	 * @param sortNumber the sortNumber to set
	 */
	public void setSortNumber(Integer sortNumber) {
		this.sortNumber = sortNumber;
	}

	/**
	 * @param menuType the menuType to set
	 */
	public void setMenuType(Integer menuType) {
		this.menuType = menuType;
	}

	/**
	 * @param vueMenuPath the vueMenuPath to set
	 */
	public void setVueMenuPath(String vueMenuPath) {
		this.vueMenuPath = vueMenuPath;
	}

	/**
	 * @param vueMenuComponent the vueMenuComponent to set
	 */
	public void setVueMenuComponent(String vueMenuComponent) {
		this.vueMenuComponent = vueMenuComponent;
	}

	/**
	 * @param vueMenuRedirect the vueMenuRedirect to set
	 */
	public void setVueMenuRedirect(String vueMenuRedirect) {
		this.vueMenuRedirect = vueMenuRedirect;
	}

	/**
	 * @param vueMenuHidden the vueMenuHidden to set
	 */
	public void setVueMenuHidden(Boolean vueMenuHidden) {
		this.vueMenuHidden = vueMenuHidden;
	}

	/**
	 * @param vueMenuName the vueMenuName to set
	 */
	public void setVueMenuName(String vueMenuName) {
		this.vueMenuName = vueMenuName;
	}

	/**
	 * @param isEnable the isEnable to set
	 */
	public void setIsEnable(Byte isEnable) {
		this.isEnable = isEnable;
	}

	/**
	 * @param creator the creator to set
	 */
	public void setCreator(Integer creator) {
		this.creator = creator;
	}

	/**
	 * @param modifier the modifier to set
	 */
	public void setModifier(Integer modifier) {
		this.modifier = modifier;
	}

	/**
	 * @param created the created to set
	 */
	public void setCreated(Date created) {
		this.created = created;
	}

	/**
	 * @param updated the updated to set
	 */
	public void setUpdated(Date updated) {
		this.updated = updated;
	}

	/**
	 * @param deleted the deleted to set
	 */
	public void setDeleted(Date deleted) {
		this.deleted = deleted;
	}

	/**
	 * @param roleIds the roleIds to set
	 */
	public void setRoleIds(String roleIds) {
		this.roleIds = roleIds;
	}
}
