/*
 * A child entry in a Vue menu tree, with its own path, component, name, hidden flag and meta. It
 * nests more entries of the same type through children, so a menu can go any number of levels
 * deep.
 */
package com.zennerix.acl.model.vo;

import com.zennerix.acl.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * VUE子菜单
 */
public class VueMenuChildrenVo extends BaseModel {

	private String path;

	private String component;

	private String name;

	/**
	 * A boxed Boolean, so it stays null unless it is set explicitly.
	 */
	private Boolean hidden;

	private VueMenuMetaVo meta;

	/**
	 * Starts as an empty list, so a leaf serializes an empty children list rather than null.
	 */
	private List<VueMenuChildrenVo> children = new ArrayList<>();

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getComponent() {
		return component;
	}

	public void setComponent(String component) {
		this.component = component;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getHidden() {
		return hidden;
	}

	public void setHidden(Boolean hidden) {
		this.hidden = hidden;
	}

	public VueMenuMetaVo getMeta() {
		return meta;
	}

	public void setMeta(VueMenuMetaVo meta) {
		this.meta = meta;
	}

	public List<VueMenuChildrenVo> getChildren() {
		return children;
	}

	public void setChildren(List<VueMenuChildrenVo> children) {
		this.children = children;
	}
}
