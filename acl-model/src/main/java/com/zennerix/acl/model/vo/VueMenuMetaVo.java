/*
 * The icon and title that both VueMenuVo and VueMenuChildrenVo hold in their meta field.
 */
package com.zennerix.acl.model.vo;

import com.zennerix.acl.model.BaseModel;

/**
 * VUE菜单的图标与标题
 */
public class VueMenuMetaVo extends BaseModel {

	private String icon;

	private String title;

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
