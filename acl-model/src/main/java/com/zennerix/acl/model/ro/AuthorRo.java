package com.zennerix.acl.model.ro;

import java.util.List;

/** 
 * 权限节点对象
 */
public class AuthorRo {

	/**
	 * 子节点
	 */
	private List<AuthorRo> child;

	private Integer id;

	private Integer systemId;

	private Integer parentId;

	private String authorCode;

	private String authorName;

	private String urlAddress;

	/**
	 * isMenu, isPublic and isEnable are nullable Byte flags. Compare them with equals, since
	 * unboxing a null flag throws.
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
	 * Null here means the hidden state was never set, which is distinct from false.
	 */
	private Boolean vueMenuHidden;
	
	private String vueMenuName;

	/**
	 * 是否选中
	 */
	private boolean isSelected;

	/**
	 * @return the child
	 */
	public List<AuthorRo> getChild() {
		// Children are nodes of this same type. The list is null, not empty, until setChild runs,
		// so code walking the tree must treat null as having no children.
		return child;
	}

	/**
	 * @param child
	 *            the child to set
	 */
	public void setChild(List<AuthorRo> child) {
		this.child = child;
	}

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @return the systemId
	 */
	public Integer getSystemId() {
		return systemId;
	}

	/**
	 * @param systemId
	 *            the systemId to set
	 */
	public void setSystemId(Integer systemId) {
		this.systemId = systemId;
	}

	/**
	 * @return the parentId
	 */
	public Integer getParentId() {
		return parentId;
	}

	/**
	 * @param parentId
	 *            the parentId to set
	 */
	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	/**
	 * @return the authorCode
	 */
	public String getAuthorCode() {
		return authorCode;
	}

	/**
	 * @param authorCode
	 *            the authorCode to set
	 */
	public void setAuthorCode(String authorCode) {
		this.authorCode = authorCode;
	}

	/**
	 * @return the authorName
	 */
	public String getAuthorName() {
		return authorName;
	}

	/**
	 * @param authorName
	 *            the authorName to set
	 */
	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	/**
	 * @return the urlAddress
	 */
	public String getUrlAddress() {
		return urlAddress;
	}

	/**
	 * @param urlAddress
	 *            the urlAddress to set
	 */
	public void setUrlAddress(String urlAddress) {
		this.urlAddress = urlAddress;
	}

	/**
	 * @return the isMenu
	 */
	public Byte getIsMenu() {
		return isMenu;
	}

	/**
	 * @param isMenu
	 *            the isMenu to set
	 */
	public void setIsMenu(Byte isMenu) {
		this.isMenu = isMenu;
	}

	/**
	 * @return the isPublic
	 */
	public Byte getIsPublic() {
		return isPublic;
	}

	/**
	 * @param isPublic
	 *            the isPublic to set
	 */
	public void setIsPublic(Byte isPublic) {
		this.isPublic = isPublic;
	}

	/**
	 * @return the menuIcon
	 */
	public String getMenuIcon() {
		return menuIcon;
	}

	/**
	 * @param menuIcon
	 *            the menuIcon to set
	 */
	public void setMenuIcon(String menuIcon) {
		this.menuIcon = menuIcon;
	}

	/**
	 * @return the sortNumber
	 */
	public Integer getSortNumber() {

		// Never returns null. A missing sort number reads as Integer.MAX_VALUE, so in an ascending
		// sort unnumbered nodes come after all numbered ones. Copying through this getter turns a
		// null field into MAX_VALUE.
		return sortNumber == null ? Integer.MAX_VALUE : sortNumber.intValue();
	}

	/**
	 * @param sortNumber
	 *            the sortNumber to set
	 */
	public void setSortNumber(Integer sortNumber) {
		this.sortNumber = sortNumber;
	}

	/**
	 * @return the isEnable
	 */
	public Byte getIsEnable() {
		return isEnable;
	}

	/**
	 * @param isEnable
	 *            the isEnable to set
	 */
	public void setIsEnable(Byte isEnable) {
		this.isEnable = isEnable;
	}

	/**
	 * @return the isSelected
	 */
	public boolean isSelected() {
		// Primitive, so it defaults to false and can never be null. Under JavaBean naming the
		// property is "selected", not "isSelected".
		return isSelected;
	}

	/**
	 * @param isSelected
	 *            the isSelected to set
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * @return the menuType
	 */
	public Integer getMenuType() {
		return menuType;
	}

	/**
	 * @param menuType the menuType to set
	 */
	public void setMenuType(Integer menuType) {
		this.menuType = menuType;
	}

	/**
	 * @return the vueMenuPath
	 */
	public String getVueMenuPath() {
		return vueMenuPath;
	}

	/**
	 * @param vueMenuPath the vueMenuPath to set
	 */
	public void setVueMenuPath(String vueMenuPath) {
		this.vueMenuPath = vueMenuPath;
	}

	/**
	 * @return the vueMenuComponent
	 */
	public String getVueMenuComponent() {
		return vueMenuComponent;
	}

	/**
	 * @param vueMenuComponent the vueMenuComponent to set
	 */
	public void setVueMenuComponent(String vueMenuComponent) {
		this.vueMenuComponent = vueMenuComponent;
	}

	/**
	 * @return the vueMenuRedirect
	 */
	public String getVueMenuRedirect() {
		return vueMenuRedirect;
	}

	/**
	 * @param vueMenuRedirect the vueMenuRedirect to set
	 */
	public void setVueMenuRedirect(String vueMenuRedirect) {
		this.vueMenuRedirect = vueMenuRedirect;
	}

	/**
	 * @return the vueMenuHidden
	 */
	public Boolean getVueMenuHidden() {
		return vueMenuHidden;
	}

	/**
	 * @param vueMenuHidden the vueMenuHidden to set
	 */
	public void setVueMenuHidden(Boolean vueMenuHidden) {
		this.vueMenuHidden = vueMenuHidden;
	}

	/**
	 * @return the vueMenuName
	 */
	public String getVueMenuName() {
		return vueMenuName;
	}

	/**
	 * @param vueMenuName the vueMenuName to set
	 */
	public void setVueMenuName(String vueMenuName) {
		this.vueMenuName = vueMenuName;
	}
}
