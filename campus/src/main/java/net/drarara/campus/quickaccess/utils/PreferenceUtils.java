/*
 * Holds page settings that are injected through setters: the cut lengths for news titles and
 * summaries, and the addresses of the token error page, the vote page and the vote share link. The
 * int fields stay 0 until set. Under the test configuration, titles are cut to 16 characters and
 * summaries to 40, each followed by "...".
 */
package net.drarara.campus.quickaccess.utils;

/**
 * Settings of the H5 pages, set from campus.properties (see applicationContext.xml).
 */
public class PreferenceUtils {
	/** 资讯摘要截取长度 */
	private int newsSummarySub;
	/** 资讯标题截取长度 */
	private int newsTitleSub;
	/** token错误跳转地址 */
	private String errorTokenURL;
	/** 投票页面地址 */
	private String voteRedirectURL;
	/** 投票分享地址 */
	private String voteShareURL;

	public int getNewsSummarySub() {
		return newsSummarySub;
	}

	public void setNewsSummarySub(int newsSummarySub) {
		this.newsSummarySub = newsSummarySub;
	}

	public int getNewsTitleSub() {
		return newsTitleSub;
	}

	public void setNewsTitleSub(int newsTitleSub) {
		this.newsTitleSub = newsTitleSub;
	}

	public String getErrorTokenURL() {
		return errorTokenURL;
	}

	public void setErrorTokenURL(String errorTokenURL) {
		this.errorTokenURL = errorTokenURL;
	}

	public String getVoteRedirectURL() {
		return voteRedirectURL;
	}

	public void setVoteRedirectURL(String voteRedirectURL) {
		this.voteRedirectURL = voteRedirectURL;
	}

	public String getVoteShareURL() {
		return voteShareURL;
	}

	public void setVoteShareURL(String voteShareURL) {
		this.voteShareURL = voteShareURL;
	}
}
