/*
 * Mutable holder for one radio record: identity, title, content, icon, the owning organisation's
 * codes and names, status, and who created or updated it and when. Every field has a plain getter
 * and setter with no validation, defaulting or derived state, so a value comes back exactly as it
 * was last set. Six fields are typed Object, so whatever is stored there is returned unchanged and
 * the caller must cast it.
 */
package com.galnotra.redcard.bean.discover;

public class Radio {
	/**
	 * Typed Object, like createMemberCode, iconSize, type, updateMemberCode and updateTime, so it
	 * accepts a value of any class and getAuthor hands back that same reference.
	 */
	private Object author;

	private String content;

	private Object createMemberCode;

	/**
	 * A primitive long, so a record whose time was never set reads 0, while updateTime, an Object,
	 * reads null in that case.
	 */
	private long createTime;

	private String icon;

	private Object iconSize;

	private String id;

	private String organAllCode;

	private String organAllName;

	private String organCode;

	private String organName;

	private String status;

	private String title;

	private Object type;

	private Object updateMemberCode;

	private Object updateTime;

	public Object getAuthor() {
		return author;
	}

	public String getContent() {
		return content;
	}

	public Object getCreateMemberCode() {
		return createMemberCode;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getIcon() {
		return icon;
	}

	public Object getIconSize() {
		return iconSize;
	}

	public String getId() {
		return id;
	}

	public String getOrganAllCode() {
		return organAllCode;
	}

	public String getOrganAllName() {
		return organAllName;
	}

	public String getOrganCode() {
		return organCode;
	}

	public String getOrganName() {
		return organName;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public Object getType() {
		return type;
	}

	public Object getUpdateMemberCode() {
		return updateMemberCode;
	}

	public Object getUpdateTime() {
		return updateTime;
	}

	public void setAuthor(Object author) {
		this.author = author;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateMemberCode(Object createMemberCode) {
		this.createMemberCode = createMemberCode;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIconSize(Object iconSize) {
		this.iconSize = iconSize;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrganAllCode(String organAllCode) {
		this.organAllCode = organAllCode;
	}

	public void setOrganAllName(String organAllName) {
		this.organAllName = organAllName;
	}

	public void setOrganCode(String organCode) {
		this.organCode = organCode;
	}

	public void setOrganName(String organName) {
		this.organName = organName;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(Object type) {
		this.type = type;
	}

	public void setUpdateMemberCode(Object updateMemberCode) {
		this.updateMemberCode = updateMemberCode;
	}

	public void setUpdateTime(Object updateTime) {
		this.updateTime = updateTime;
	}
}
