package com.zennerix.acl.model.bo;

import com.zennerix.acl.model.BaseModel;

/**
 * Links one author id to one system id. Both are boxed Integers and stay null until their setters
 * run.
 */
public class AuthorInfo extends BaseModel {

	private Integer authorId;

	private Integer systemId;

	/**
	 * @return the authorId
	 */
	public Integer getAuthorId() {
		return authorId;
	}

	/**
	 * @return the systemId
	 */
	public Integer getSystemId() {
		return systemId;
	}

	/**
	 * @param authorId the authorId to set
	 */
	public void setAuthorId(Integer authorId) {
		this.authorId = authorId;
	}

	/**
	 * @param systemId the systemId to set
	 */
	public void setSystemId(Integer systemId) {
		this.systemId = systemId;
	}
}
