/*
 * Maps the NEWS table: one item of campus information that belongs to a customer, with a numeric
 * type that picks its category. NEWS_TYPES pairs each type code with its display name for list
 * views, and is wrapped unmodifiable once filled. The ten-argument constructor fills every column
 * except content and flag, so list queries can build rows without loading the large body text.
 * contentImages holds image URLs as JSON array text, and NewsManagerImpl.patternContentImages
 * produces that text from content.
 */
package net.drarara.campus.h5.entity;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * 校园资讯
 */
@Entity
@Table(name = "NEWS")
public class News {
	/** 学校简介 */
	public static final Integer NEWS_TYPE_SCHOOLINFO = 1;
	/** 新闻资讯 */
	public static final Integer NEWS_TYPE_NEWS = 2;
	/** 通知公告 */
	public static final Integer NEWS_TYPE_NOTICE = 3;
	/** 到校路线 */
	public static final Integer NEWS_TYPE_TOSCHOOL = 4;
	/** 常见问题 */
	public static final Integer NEWS_TYPE_PROBLEMS = 5;
	/** 楼宇介绍 */
	public static final Integer NEWS_TYPE_FLOOR = 6;
	/** 校园地图 */
	public static final Integer NEWS_TYPE_MAP = 7;
	/** 迎新指南 */
	public static final Integer NEWS_TYPE_WELCOME = 8;
	/** 资助政策 */
	public static final Integer NEWS_TYPE_IMBURSE = 9;
	/** 校园文摘 */
	public static final Integer NEWS_TYPE_DIGEST = 10;
	/** 讯息与公告: news and notices together */
	public static final Integer NEWS_TYPE_NEWS_NOTICE = 11;

	/** type -> name, for the list view */
	public static final Map<Integer, String> NEWS_TYPES;
	static {
		// LinkedHashMap keeps the codes in the order they are put, 1 through 11, so iterating
		// NEWS_TYPES lists the categories in that order; a plain HashMap gives no order guarantee.
		Map<Integer, String> types = new LinkedHashMap<Integer, String>();
		types.put(NEWS_TYPE_SCHOOLINFO, "学校简介");
		types.put(NEWS_TYPE_NEWS, "新闻资讯");
		types.put(NEWS_TYPE_NOTICE, "通知公告");
		types.put(NEWS_TYPE_TOSCHOOL, "到校路线");
		types.put(NEWS_TYPE_PROBLEMS, "常见问题");
		types.put(NEWS_TYPE_FLOOR, "楼宇介绍");
		types.put(NEWS_TYPE_MAP, "校园地图");
		types.put(NEWS_TYPE_WELCOME, "迎新指南");
		types.put(NEWS_TYPE_IMBURSE, "资助政策");
		types.put(NEWS_TYPE_DIGEST, "校园文摘");
		// Type 11 stands for news and notices together; SchoolInfoActionTest expects a type-11
		// list to return type 2 and type 3 rows but not type 1.
		types.put(NEWS_TYPE_NEWS_NOTICE, "讯息与公告");
		// The wrapping comes after every put, so any later put on NEWS_TYPES throws
		// UnsupportedOperationException.
		NEWS_TYPES = Collections.unmodifiableMap(types);
	}

	@Id
	@GeneratedValue
	private Long id;
	private String title;
	private String summary;
	@Lob
	private String content;
	private Date createTime;
	private String creator;
	private Long customerId;
	private Boolean enabled;
	private String icon;
	/** the content's image URLs as a JSON array text */
	@Lob
	private String contentImages;
	/**
	 * Holds one of the NEWS_TYPE_* codes; nothing in the entity checks the range.
	 */
	private Integer type;
	private String flag;

	public News() {
	}

	/** the list's columns, without the content (NewsDaoImpl's query) */
	public News(Long id, String title, String summary, Date createTime, String creator, Long customerId, Boolean enabled, String icon,
			String contentImages, Integer type) {
		// Objects built here have null content and flag, so a caller that needs the body must load
		// the full entity instead.
		this.id = id;
		this.title = title;
		this.summary = summary;
		this.createTime = createTime;
		this.creator = creator;
		this.customerId = customerId;
		this.enabled = enabled;
		this.icon = icon;
		this.contentImages = contentImages;
		this.type = type;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getContentImages() {
		return contentImages;
	}

	public void setContentImages(String contentImages) {
		this.contentImages = contentImages;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
