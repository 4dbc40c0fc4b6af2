/*
 * The id and name of one system. AuthorMapperExt.querySystemsByUserId returns a list of these.
 */
package com.zennerix.acl.model.vo;

import com.zennerix.acl.model.BaseModel;

/**
 * 用户可进入的系统
 */
public class SystemVo extends BaseModel {

	private Integer id;

	private String name;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
