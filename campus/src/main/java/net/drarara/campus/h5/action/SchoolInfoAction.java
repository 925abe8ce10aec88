/*
 * Serves campus news pages. info returns the view name for one News item, picked by id or as the
 * newest enabled item of a customer and type, and stores it as the "data" attribute. load returns
 * one page of news as JSON, with shortened title and summary, a first image URL and a formatted
 * time. list only passes its request parameters and the type map to its view. newsManager and
 * preferenceUtils come from the setters and must be set before any action runs.
 */
package net.drarara.campus.h5.action;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import net.drarara.campus.h5.entity.News;
import net.drarara.campus.h5.manager.NewsManager;
import net.drarara.campus.h5.util.EdenTimeHelper;
import net.drarara.campus.quickaccess.utils.PreferenceUtils;
import net.drarara.v3.core.web.action.BaseAction;
import net.drarara.v3.extend.orm.Condition;
import net.drarara.v3.extend.orm.Pagination;
import net.drarara.v3.extend.orm.condition.Conditions;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;

/**
 * 校园资讯
 * 
 */
public class SchoolInfoAction extends BaseAction {
	private PreferenceUtils preferenceUtils;
	
	private static final long serialVersionUID = -1188858850333547984L;
	private NewsManager newsManager;
	
	public String info(){
		String id = getParameter("id");
		News news = null;
		if (StringUtils.isNotBlank(id)) {
			/* 获取id */
			news = newsManager.get(Long.parseLong(id));
		} else {
			/* 获取基本信息 最新的一条*/
			long customerId = getLongParameter("customerId");
			int type = getIntParameter("type");
			// The descending createTime order makes element 0 of the result the most recent
			// enabled item.
			Collection<Condition> conditions = new ArrayList<Condition>();
			conditions.add(Conditions.eq("type", type));
			conditions.add(Conditions.eq("customerId", customerId));
			conditions.add(Conditions.eq("enabled", true));
			conditions.add(Conditions.desc("createTime"));
			List<News> list = newsManager.findByCondition(conditions.toArray(new Condition[conditions.size()]));
			if (list.size() > 0) {
				news = list.get(0);
			}
		}
		if (news == null) {
			// Reached when the id is blank and no enabled item matches the customer and type.
			return "noinfo";
		}
		setAttribute("data", news);
		// Each known type picks its own view, and NEWS_TYPE_NEWS_NOTICE reuses "newsinfo". Any
		// other type falls through to "success".
		if(news.getType() == News.NEWS_TYPE_SCHOOLINFO){
			return "schoolinfo";
		}else if(news.getType() == News.NEWS_TYPE_NEWS){
			return "newsinfo";
		}else if(news.getType() == News.NEWS_TYPE_NOTICE){
			return "noticeinfo";
		}else if(news.getType() == News.NEWS_TYPE_TOSCHOOL){
			return "toschoolinfo";
		}else if(news.getType() == News.NEWS_TYPE_PROBLEMS){
			return "probleminfo";
		}else if(news.getType() == News.NEWS_TYPE_FLOOR){
			return "floorinfo";
		}else if(news.getType() == News.NEWS_TYPE_MAP){
			return "mapinfo";
		}else if(news.getType() == News.NEWS_TYPE_WELCOME){
			return "welcomeinfo";
		}else if(news.getType() == News.NEWS_TYPE_IMBURSE){
			return "imburseinfo";
		}else if(news.getType() == News.NEWS_TYPE_DIGEST){
			return "digestinfo";
		}else if(news.getType() == News.NEWS_TYPE_NEWS_NOTICE){
			return "newsinfo";
		}
		return "success";
	}
	
	public void load() throws IOException{
		int pageSize = getIntParameter("pageSize");
		int currPage = getIntParameter("currPage");
		int type = getIntParameter("type");
		long customerId = getLongParameter("customerId");
		int summarySubLength = preferenceUtils.getNewsSummarySub();
		int titleSubLength = preferenceUtils.getNewsTitleSub();
		// currPage counts from 1, so currPage 3 with pageSize 10 gives beginIndex 20.
		int beginIndex = (currPage-1)*pageSize ;
		Pagination<News> pagination = newsManager.findNews(beginIndex,pageSize,customerId,type);
		// The pagination is turned into a JSON tree so each entry under "results" can be rewritten
		// before output.
		JSONObject jsonObject = (JSONObject) JSONObject.toJSON(pagination);
		JSONArray jsonArray = jsonObject.getJSONArray("results");
		JSONArray jsonArrayNew = new JSONArray();
		for (Object object : jsonArray) {
			JSONObject news = (JSONObject)object;
			String title = news.getString("title");
			// With titleSubLength 10, a 15-character title becomes its first 10 characters plus
			// "...", which is 13 characters.
			title = title.length() > titleSubLength ? title.substring(0, titleSubLength) + "..." : title;
			news.put("title", title);
			String summary = news.getString("summary");
			if (summary != null) {
				summary = summary.length() > summarySubLength ? summary.substring(0, summarySubLength) + "..." : summary;
			} else {
				// A null summary is sent as an empty string, so the client always gets a string.
				summary = "";
			}
			news.put("summary", summary);
			String contentImages = news.getString("contentImages");
			if(StringUtils.isNotBlank(contentImages)){
				JSONArray array = JSONArray.parseArray(contentImages);
				if(array.size() > 0){
					news.put("firstImgUrl", array.get(0));
				}else{
					news.put("firstImgUrl", "");
				}
			}else{
				// When no image list is stored, it is built from the entity's content and saved
				// with update. Later loads of this item then take the first branch.
				News entity = newsManager.get(news.getLong("id"));
				String content = entity.getContent();
				contentImages = newsManager.patternContentImages(content);
				JSONArray array = JSONArray.parseArray(contentImages);
				entity.setContentImages(contentImages);
				newsManager.update(entity);
				if(array.size() > 0){
					news.put("firstImgUrl", array.get(0));
				}else{
					news.put("firstImgUrl", "");
				}
			}
			
			Date date = news.getDate("createTime");
			// A missing createTime is shown as the current time.
			if(date == null){
				date = new Date();
			}
			int newsType = news.getIntValue("type");
			// Notices show an absolute "month day hour:minute" time. Other types use
			// EdenTimeHelper's form of the timestamp.
			if(News.NEWS_TYPE_NOTICE.intValue() == newsType){
				news.put("createTime", DateFormatUtils.format(date, "MM月dd日 HH:mm"));
			}else{
				news.put("createTime", EdenTimeHelper.toTimeString(date.getTime()));
			}
			
			// Sends the notice check as a flag, because createTime is already a formatted string
			// at this point.
			news.put("noticeFlag", News.NEWS_TYPE_NOTICE.intValue() == newsType ? true : false);
			jsonArrayNew.add(news);
		}
		jsonObject.put("results",jsonArrayNew);
		// The JSON goes straight into the response, so this action returns no view name.
		ajaxOutPutJson(jsonObject.toJSONString());
	}
	
	
	/**
	 * Queries no news. It only hands type, customerId and NEWS_TYPES to the view.
	 */
	public String list(){
		int type = getIntParameter("type");
		long customerId = getLongParameter("customerId");
		setAttribute("type", type);
		setAttribute("customerId", customerId);
		setAttribute("typeMap", News.NEWS_TYPES);
		return "success";
	}



	public NewsManager getNewsManager() {
		return newsManager;
	}

	public void setNewsManager(NewsManager newsManager) {
		this.newsManager = newsManager;
	}

	public void setPreferenceUtils(PreferenceUtils preferenceUtils) {
		this.preferenceUtils = preferenceUtils;
	}
}
