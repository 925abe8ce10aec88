/*
 * Backs an H5 voting page in which users vote for classes grouped by customerCode, and reports
 * each group's totals. entrance turns a campus token into a VoteUserInfo row keyed by customerCode
 * and outid, then redirects with that row's 32-character uuid as "key". The JSON endpoints take
 * that key, read the row's voted flag (isType) and classId, and build rankings from VoteClass and
 * VoteSchool rows sorted by poll, descending. Every JSON reply shares one envelope of result_,
 * code_, message_ and data, written through ajaxOutPutText. The class also supplies the grid base
 * class hooks and an import of classes from an uploaded file.
 */
package net.drarara.campus.h5.action;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.opensymphony.xwork2.ActionContext;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import net.drarara.campus.h5.entity.VoteClass;
import net.drarara.campus.h5.entity.VoteSchool;
import net.drarara.campus.h5.entity.VoteUserInfo;
import net.drarara.campus.h5.http.HttpCampusUtils;
import net.drarara.campus.h5.manager.VoteClassManager;
import net.drarara.campus.h5.manager.VoteSchoolManager;
import net.drarara.campus.h5.manager.VoteUserInfoManager;
import net.drarara.campus.quickaccess.utils.PreferenceUtils;
import net.drarara.v3.core.web.action.AbstractSimpleGridBaseAction;
import net.drarara.v3.extend.orm.Condition;
import net.drarara.v3.extend.orm.condition.Conditions;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;

/**
 * 处理投票
 */
public class VoteAction extends AbstractSimpleGridBaseAction<VoteClass> {
	private static final long serialVersionUID = 1L;
	
	/**
	 * These collaborators are set through the setters below and are read by the endpoints without
	 * null checks, so they must be in place before any endpoint runs.
	 */
	private HttpCampusUtils httpCampusUtils;
	private PreferenceUtils preferenceUtils;
	
	private VoteUserInfoManager voteUserInfoManager;
	private VoteClassManager voteClassManager;
	private VoteSchoolManager voteSchoolManager;
	
    /**
     * The upload fields follow the Struts file-upload naming pattern (file, fileFileName,
     * fileContentType), so the framework fills them from a multipart field named "file" before
     * importAll runs.
     */
    private File file;
    
	private String fileFileName;
    
    private String fileContentType;
    
	

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public String getFileFileName() {
		return fileFileName;
	}

	public void setFileFileName(String fileFileName) {
		this.fileFileName = fileFileName;
	}

	public String getFileContentType() {
		return fileContentType;
	}

	public void setFileContentType(String fileContentType) {
		this.fileContentType = fileContentType;
	}
	
    public void setVoteSchoolManager(VoteSchoolManager voteSchoolManager) {
        this.voteSchoolManager = voteSchoolManager;
    }
    
    public VoteClassManager getVoteClassManager() {
        return voteClassManager;
    }

    public void setVoteClassManager(VoteClassManager voteClassManager) {
        this.voteClassManager = voteClassManager;
    }
	
	public void setVoteUserInfoManager(VoteUserInfoManager voteUserInfoManager) {
		this.voteUserInfoManager = voteUserInfoManager;
	}

	public void setPreferenceUtils(PreferenceUtils preferenceUtils) {
		this.preferenceUtils = preferenceUtils;
	}

	public void setHttpCampusUtils(HttpCampusUtils httpCampusUtils) {
		this.httpCampusUtils = httpCampusUtils;
	}

	/**
	 * 功能描述：移动入口跳转，参数token
	 */
	public void entrance() throws Exception {
		 // Each failure redirects to the same error URL with its own type: 0 for a blank token, 1
		 // when no user comes back, 2 when the card is not bound, and 3 when saving fails. The
		 // error page can tell the cases apart only by that number.
		 String token = getParameter("token");
		 if (StringUtils.isBlank(token)) {
			 log.info("############################### token为空");
			 getResponse().sendRedirect(preferenceUtils.getErrorTokenURL()+"?type=0");
			 return;
		 }
		 // Only a null result counts as failure here; any fields missing from a non-null object
		 // are read below as null.
		 JSONObject jsonObject = httpCampusUtils.getUserByTokenSys(token);
		 log.info("###############################"+jsonObject);
		 if (jsonObject == null) {
			 log.info("############################### token没有获取用户信息失败");
			 getResponse().sendRedirect(preferenceUtils.getErrorTokenURL()+"?type=1");
			 return;
		 }
		 String sex = jsonObject.getString("sex");
		 Long userId = jsonObject.getLong("userId");
		 String name = jsonObject.getString("name");
		 String nickname = jsonObject.getString("nickname");
		 String customerCode = jsonObject.getString("customerCode");
		 String outid = jsonObject.getString("outid");
		 String customerName = jsonObject.getString("customerName");
		 //绑卡标识
		 boolean bindEcard = jsonObject.getBooleanValue("bindEcard");
		 //绑卡标签，若为false,视为获取用户信息失败，跳转到错误的token
		 if (!bindEcard) {
			 log.info("############################### token没有获取用户信息没有绑卡   查看微信问题（进这口必须绑卡的）");
			 getResponse().sendRedirect(preferenceUtils.getErrorTokenURL()+"?type=2");
			 return;
		 }
		 //姓名不符合规则时使用nickname
		 String regex = "^[\\p{L} .'-]+$";
		 // The pattern accepts one or more letters in any script, plus space, dot, apostrophe and
		 // hyphen. "Anne-Marie" passes, but "Li3" or a name with an underscore fails, and the
		 // nickname is stored in its place.
		 boolean isName  =  Pattern.matches(regex, name);
		 if(!isName){
			 name = nickname;
		}
		 //查询是否已有授权码，
		 List<VoteUserInfo> vuiList = voteUserInfoManager.findByCondition(Conditions.eq("customerCode", customerCode), Conditions.eq("outid", outid));
		 // The pair customerCode and outid identifies a user, so a returning user gets the key
		 // stored on the first visit rather than a new row. When several rows match, only the
		 // first one's uuid is used.
		 if (vuiList.isEmpty()) {
			 //若没有就创建、保存
			 VoteUserInfo vui = new VoteUserInfo();
			 vui.setCreateDate(new Date());
			 vui.setUserName(name);
			 vui.setCustomerCode(customerCode);
			 vui.setCustomerName(customerName);
			 // A random UUID with its hyphens removed is 32 hex characters. It becomes the "key"
			 // that every JSON endpoint looks up.
			 String uuid = UUID.randomUUID().toString().trim().replaceAll("-", "");
			 vui.setUuid(uuid);
			 vui.setOutid(outid);
			 vui.setUserId(userId);
			 vui.setType(false);//初始化一定是false
			 // A null result from save is the only case that leads to the type=3 error redirect.
			 VoteUserInfo voteUserInfo = voteUserInfoManager.save(vui);
			 if (voteUserInfo != null) {
				 getResponse().sendRedirect(preferenceUtils.getVoteRedirectURL()+"?key="+voteUserInfo.getUuid());
			 }else {
				 getResponse().sendRedirect(preferenceUtils.getErrorTokenURL()+"?type=3");
			}
		 }else {
			 //若有有就将创建好的连接地址跳转过去       那就把他的授权码传过去
			 getResponse().sendRedirect(preferenceUtils.getVoteRedirectURL()+"?key="+vuiList.get(0).getUuid());
		}
	}
	
	//入口需要调用的接口 获取用户信息 若参数错误返回没有找到该用户的信息
	public void getUserInfo() throws Exception {
		//参数key
		JSONObject result = new JSONObject();
		JSONObject data = new JSONObject();
		// The key may be either the user's own uuid or a shareUuid handed out by getVoteShareURL,
		// so the lookup matches both columns. Only the first row found is used.
		String uuid = getParameter("key");
//		查询该授权码用户的字段信息
		List<VoteUserInfo> voteUserInfoList = voteUserInfoManager.findByCondition(Conditions.or(Conditions.eq("uuid", uuid), Conditions.eq("shareUuid", uuid)));
		// An unknown or missing key gets code 99 and no data, and nothing further is queried.
		if (voteUserInfoList.isEmpty()) {
			result.put("result_", false);
			result.put("code_", 99);
			result.put("message_", "没有找到该用户的信息！");
			ajaxOutPutText(result.toJSONString());
			return;
		}
		VoteUserInfo voteUserInfo = voteUserInfoList.get(0);
		//用户是否已经投票
		boolean userVote = voteUserInfo.isType();
        //是否有当前学校下班级  true 有班级  false 没有班级
        boolean schoolType = true;
		//获取投票用户学院编码
		String customerCode = voteUserInfo.getCustomerCode();
		//该学院下的班级按票数降序排
		List<VoteClass> voteClassList = voteClassManager.findByCondition(Conditions.eq("customerCode", customerCode), Conditions.desc("poll"));
		// schoolType is false when the user's customerCode has no classes. In that case the reply
		// carries the full school list instead of a class list.
		if (voteClassList.isEmpty()) {
		    schoolType = false;
		}
		
        data.put("userCustomerCode", voteUserInfo.getCustomerCode());
		data.put("userVote", userVote);
		data.put("schoolType", schoolType);
		data.put("customerName", voteUserInfo.getCustomerName());
        if (schoolType) {
            data.put("userCustomerName", voteUserInfo.getCustomerName());
    		JSONArray classList  = new JSONArray();
    		// sum adds the polls of all listed classes. For polls 10, 4 and 2, sum is 16 and
    		// toDayMoney is 16 × 0.5 = 8.0.
    		long sum = 0;
    		for (VoteClass vc : voteClassList) {
    			JSONObject jo = new JSONObject();
    			jo.put("classId", vc.getId());
    			jo.put("className", vc.getClassName().trim());
    			jo.put("poll", vc.getPoll());
    			sum += vc.getPoll();
    			classList.add(jo);
    		}
    		data.put("toDayMoney", sum * 0.5);//每票0.5元的红包
    		data.put("yesterdayAdd",0);
    		data.put("classList", classList);
    		
    		// The user's classId is read only when the voted flag is set, because myClass comes
    		// from it.
    		if (userVote) {
                //获取自己学院班级排名在第5名前还差几票
    			VoteClass myClass = voteClassManager.get(voteUserInfo.getClassId());
    			// The list is sorted by poll, descending, so index 4 is fifth place. If fifth has
    			// 30 votes and the user's class has 22, differ5 is 8 and the message shows the
    			// 8-vote gap. A tie makes differ5 zero, which counts as inside the top five. With
    			// five or fewer classes, every class gets the top-five message.
    			if (voteClassList.size()>5) {
    				VoteClass  voteClass = voteClassList.get(4);
    	    		long poll5 = voteClass.getPoll();
    	    		long myClassPoll = myClass.getPoll();
    	    		long differ5 = poll5 - myClassPoll;
    	    		if (differ5>0) {
                        data.put("myClassMessage", "距离获得奖金还有"+differ5+"票");
                        
                    }else {
                        data.put("myClassMessage", "已进入前5名，继续保持哦");
                   }
    			}else {
                    data.put("myClassMessage", "已进入前5名，继续保持哦");
                }
    			
                data.put("myClassId", voteUserInfo.getClassId());
                data.put("myClassName", myClass.getClassName());
                data.put("myClassPoll", myClass.getPoll());
                data.put("myCustomerCode", myClass.getCustomerCode());
    		}
        }else {
            // For every school, in descending poll order, the loop adds a separate class count
            // query and marks voteSchool. voteSchool is true only for the school whose
            // customerCode equals that of the class the user voted for.
            List<VoteSchool> schoolAll = voteSchoolManager.findByCondition(Conditions.desc("poll"));
            JSONArray JA = new JSONArray();
            for (VoteSchool vs : schoolAll) {
                JSONObject JO = new JSONObject();
                String customerCode1 = vs.getCustomerCode();
                String customerName = vs.getCustomerName();
                long poll = vs.getPoll();
                JO.put("customerCode", customerCode1);
                JO.put("customerName", customerName.trim());
                JO.put("poll", poll);
                // sunMoney uses the same 0.5 per vote as toDayMoney. A school with 40 votes shows
                // 20.0.
                JO.put("sunMoney", poll * 0.5);
                int countClass = voteClassManager.countByCondition(Conditions.eq("customerCode", vs.getCustomerCode()));
                JO.put("countClass", countClass);
                if (userVote) {
                    // The voted class is read again on every pass of the loop, and its
                    // customerCode is compared with this school's.
                    String customerCode2 = voteClassManager.get(voteUserInfo.getClassId()).getCustomerCode();
                    if (customerCode2.equals(customerCode1)) {
                        JO.put("voteSchool", true);
                    }else {
                        JO.put("voteSchool", false);
                   }
                }else {
                    JO.put("voteSchool", false);
               }
                JA.add(JO);
            }
            data.put("schoolList", JA);
        }
		
		
		// This success envelope is written only after data is complete. Error paths return earlier
		// with code 99.
		result.put("result_", true);
		result.put("code_", 0);
		result.put("data", data);
		result.put("message_", "成功");
		ajaxOutPutText(result.toJSONString());
	}
	
	
    //获取全部学校列表 若参数错误提示用户点击投票
    public void getAllSchool() throws Exception {
        //参数key
        JSONObject result = new JSONObject();
        JSONObject data = new JSONObject();
        // Unlike getUserInfo, this lookup matches only uuid. A share key therefore gets code 99
        // and a prompt to cast a vote.
        String uuid = getParameter("key");
//      查询该授权码用户的字段信息
        List<VoteUserInfo> voteUserInfoList = voteUserInfoManager.findByCondition(Conditions.eq("uuid", uuid));
        if (voteUserInfoList.isEmpty()) {
            result.put("result_", false);
            result.put("code_", 99);
            result.put("message_", "请点击下方的'立即帮忙投票'");
            ajaxOutPutText(result.toJSONString());
            return;
        }
        VoteUserInfo voteUserInfo = voteUserInfoList.get(0);
        //用户是否已经投票
        boolean userVote = voteUserInfo.isType();
        //获取投票用户学院编码
        String customerCode = voteUserInfo.getCustomerCode();
        
        
        boolean schoolType = true;
        // Here schoolType means "a VoteSchool row exists for the user's customerCode", not
        // "classes exist". It does not choose a branch; the school list is always sent.
        List<VoteSchool> voteSchoolList = voteSchoolManager.findByCondition(Conditions.eq("customerCode", customerCode));
        if (voteSchoolList.isEmpty()) {
            schoolType = false;
        }
        
        data.put("userCustomerCode", voteUserInfo.getCustomerCode());
        data.put("userVote", userVote);
        data.put("schoolType", schoolType);
        
        // Same per-school build as in getUserInfo: poll, sunMoney at 0.5 per vote, class count,
        // and a voteSchool flag that can be true only after the user has voted.
        List<VoteSchool> schoolAll = voteSchoolManager.findByCondition(Conditions.desc("poll"));
        JSONArray JA = new JSONArray();
        for (VoteSchool vs : schoolAll) {
            JSONObject JO = new JSONObject();
            String customerCode1 = vs.getCustomerCode();
            String customerName = vs.getCustomerName();
            long poll = vs.getPoll();
            JO.put("customerCode", customerCode1);
            JO.put("customerName", customerName.trim());
            JO.put("poll", poll);
            JO.put("sunMoney", poll * 0.5);
            int countClass = voteClassManager.countByCondition(Conditions.eq("customerCode", vs.getCustomerCode()));
            JO.put("countClass", countClass);
            if (userVote) {
                String customerCode2 = voteClassManager.get(voteUserInfo.getClassId()).getCustomerCode();
                if (customerCode2.equals(customerCode1)) {
                    JO.put("voteSchool", true);
                }else {
                    JO.put("voteSchool", false);
               }
            }else {
                JO.put("voteSchool", false);
           }
            JA.add(JO);
        }
        data.put("schoolList", JA);
        
        
        
        
        result.put("result_", true);
        result.put("code_", 0);
        result.put("data", data);
        result.put("message_", "成功");
        ajaxOutPutText(result.toJSONString());
    }
	
	//处理ajax 
	public void vote() throws Exception{
		JSONObject result = new JSONObject();
		JSONObject data = new JSONObject();
		String uuid = getParameter("key");
		// The blank check on the next line treats a null classId as missing.
		Long classId = getLongParameter("classId");
		if (StringUtils.isBlank(uuid) || null == classId) {
			result.put("result_", false);
			result.put("code_", 99);
			result.put("message_", "入口参数错误！");
			ajaxOutPutText(result.toJSONString());
			return;
		}
		// The manager does the voting and returns the whole reply envelope. Its result_ alone
		// decides whether ranking data is added, so a failed vote is passed back unchanged.
		JSONObject vote = voteUserInfoManager.vote(uuid, classId);
		if (vote.getBooleanValue("result_")) {
		    // The class is read after the manager call, and the gap to fifth place is ranked among
		    // classes with the same customerCode as this class.
		    VoteClass voteClass = voteClassManager.get(classId);
		    long poll = voteClass.getPoll();
		    String className = voteClass.getClassName();
		    JSONObject data1 = new JSONObject();
		    List<VoteClass> voteClassList = voteClassManager.findByCondition(Conditions.eq("customerCode", voteClass.getCustomerCode()), Conditions.desc("poll"));
		    // Same fifth-place rule as in getUserInfo. For example, a fifth place of 12 against
		    // this class's 15 gives differ5 = -3, which shows the top-five message.
		    if (voteClassList.size()>5) {
                VoteClass  voteClass4 = voteClassList.get(4);
                long poll5 = voteClass4.getPoll();
                long myClassPoll = poll;
                long differ5 = poll5 - myClassPoll;
                if (differ5>0) {
                    data1.put("myClassMessage", "距离获得奖金还有"+differ5+"票");
                    
                }else {
                    data1.put("myClassMessage", "已进入前5名，继续保持哦");
               }
            }else {
                data1.put("myClassMessage", "已进入前5名，继续保持哦");
            }
		    
		    // sumMoney here covers only the voted class (its poll × 0.5), not the whole school.
		    data1.put("sumMoney", poll*0.5);
		    data1.put("className", className);
		    vote.put("data", data1);
			
		}
		// The reply is written on both paths; data is present only when result_ was true.
		ajaxOutPutText(vote.toJSONString());
	}
	
	//传过来的字段 学院编码 customerCode  返回班级列表
	public void getClassByCostomCode() throws IOException {
		JSONObject result = new JSONObject();
		JSONObject data = new JSONObject();
        // The key is matched only against uuid, so share keys get code 99.
        String uuid = getParameter("key");
//      查询该授权码用户的字段信息
        List<VoteUserInfo> voteUserInfoList = voteUserInfoManager.findByCondition(Conditions.eq("uuid", uuid));
        if (voteUserInfoList.isEmpty()) {
            result.put("result_", false);
            result.put("code_", 99);
            result.put("message_", "请点击下方的'立即帮忙投票'");
            ajaxOutPutText(result.toJSONString());
            return;
        }
        VoteUserInfo voteUserInfo = voteUserInfoList.get(0);
        //用户是否已经投票
        boolean userVote = voteUserInfo.isType();
        //是否有当前学校下班级  true 有班级  false 没有班级
        boolean schoolType = true;
  	    //根据学校查询班级列表
		String customerCode = getParameter("customerCode");//用前台传过来的字段
		// The customerCode comes from the request, so any school's classes can be listed.
		// userCustomerCode still reports the caller's own code.
		List<VoteClass> voteClassList = voteClassManager.findByCondition(Conditions.eq("customerCode", customerCode), Conditions.desc("poll"));
		data.put("userCustomerCode", voteUserInfo.getCustomerCode());
		if (voteClassList.isEmpty()) {
            schoolType = false;
        }
		data.put("userVote", userVote);
		data.put("schoolType", schoolType);
		if (schoolType) {
            // The school name is taken from the first, highest-polled class. This runs only inside
            // the non-empty branch.
            data.put("customerName", voteClassList.get(0).getCustomerName());
            JSONArray classList  = new JSONArray();
            long sum = 0;
            for (VoteClass vc : voteClassList) {
                JSONObject jo = new JSONObject();
                jo.put("classId", vc.getId());
                jo.put("className", vc.getClassName().trim());
                jo.put("poll", vc.getPoll());
                sum += vc.getPoll();
                classList.add(jo);
            }
            data.put("toDayMoney", sum * 0.5);//每票0.5元的红包
            data.put("yesterdayAdd",0);
            data.put("classList", classList);
            
            // myClass is looked up by the user's stored classId. The fifth-place gap is computed
            // against the requested list, exactly as in getUserInfo.
            if (userVote) {
                //获取自己学院班级排名在第5名前还差几票
                VoteClass myClass = voteClassManager.get(voteUserInfo.getClassId());
                if (voteClassList.size()>5) {
                    VoteClass  voteClass = voteClassList.get(4);
                    long poll5 = voteClass.getPoll();
                    long myClassPoll = myClass.getPoll();
                    long differ5 = poll5 - myClassPoll;
                    if (differ5>0) {
                        data.put("myClassMessage", "距离获得奖金还有"+differ5+"票");
                        
                    }else {
                        data.put("myClassMessage", "已进入前5名，继续保持哦");
                   }
                }else {
                    data.put("myClassMessage", "已进入前5名，继续保持哦");
                }
                
                data.put("myClassId", voteUserInfo.getClassId());
                data.put("myClassName", myClass.getClassName());
                data.put("myClassPoll", myClass.getPoll());
                data.put("myCustomerCode", myClass.getCustomerCode());
            }
		}else {
		    List<VoteSchool> schoolAll = voteSchoolManager.findByCondition(Conditions.desc("poll"));
		    JSONArray JA = new JSONArray();
		    for (VoteSchool vs : schoolAll) {
                JSONObject JO = new JSONObject();
                String customerCode1 = vs.getCustomerCode();
                String customerName = vs.getCustomerName();
                long poll = vs.getPoll();
                JO.put("customerCode", customerCode1);
                JO.put("customerName", customerName.trim());
                JO.put("poll", poll);
                JO.put("sunMoney", poll * 0.5);
                int countClass = voteClassManager.countByCondition(Conditions.eq("customerCode", vs.getCustomerCode()));
                JO.put("countClass", countClass);
                // Because && short-circuits, the voted class is looked up only when the user has
                // voted. This gives the same voteSchool result as the nested form used in the
                // other endpoints.
                if (userVote && customerCode1.equals(voteClassManager.get(voteUserInfo.getClassId()).getCustomerCode())) {
                    JO.put("voteSchool", true);
                }else {
                    JO.put("voteSchool", false);
               }
                JA.add(JO);
            }
            data.put("schoolList", JA);
		}
		
		
		result.put("result_", true);
		result.put("code_", 0);
		result.put("data", data);
		result.put("message_", "成功");
		ajaxOutPutText(result.toJSONString());
	}
	
	
	//传过来的字段 学院编码 customerCode  返回班级列表
	//直接返回班级列表
	@Deprecated //此接口不用
	public void getClassByCostomCode2() throws IOException {
		JSONObject result = new JSONObject();
		JSONObject data = new JSONObject();
		// This endpoint checks no key; it lists classes for whatever customerCode is given. The
		// totals follow the same 0.5-per-vote rule.
		String customerCode = getParameter("customerCode");//用前台传过来的字段
		List<VoteClass> voteClassList = voteClassManager.findByCondition(Conditions.eq("customerCode", customerCode), Conditions.desc("poll"));
		JSONArray classList  = new JSONArray();
		long sum = 0;
		for (VoteClass vc : voteClassList) {
			JSONObject jo = new JSONObject();
			jo.put("classId", vc.getId());
			jo.put("className", vc.getClassName().trim());
			jo.put("poll", vc.getPoll());
			sum += vc.getPoll();
			classList.add(jo);
		}
		data.put("toDayMoney", sum * 0.5);//每票0.5元的红包
		data.put("yesterdayAdd",0);
		data.put("classList", classList);
		// customerName is set only when at least one class exists. An empty list still returns
		// success, with toDayMoney 0.0 and an empty classList.
		if (!voteClassList.isEmpty()) {
			data.put("customerName", voteClassList.get(0).getCustomerName().trim());
		}
		
		result.put("result_", true);
		result.put("code_", 0);
		result.put("data", data);
		result.put("message_", "成功");
		ajaxOutPutText(result.toJSONString());
	}
	
	
	//1.查询是否存在 uuid 不存在 直接用传入的key返回分享地址
	//2.查看voteUserInfo 该数据中shareUuid字段 并查看是否有值 有值直接返回
	//3.若没有值 生成一个uuid 并存入voteUserInfo shareUuid字段 下次在判断数据库，若存在值，就直接返回
	public void getVoteShareURL() throws Exception {
		JSONObject result = new JSONObject();
		JSONObject data = new JSONObject();
		// A key that matches no uuid still yields a share URL that carries the key unchanged. A
		// shareUuid passed in, for example, is echoed back as is.
		String uuid = getParameter("key");
		//1.查询是否存在 uuid 不存在 直接用传入的key返回分享地址
		List<VoteUserInfo> voteUserInfoList = voteUserInfoManager.findByCondition(Conditions.eq("uuid", uuid));
		if (voteUserInfoList.isEmpty()) {
			String s = preferenceUtils.getVoteShareURL()+"?key="+uuid;
			result.put("result_", true);
			result.put("code_", 0);
			data.put("shareUrl", s);
			result.put("data", data);
			result.put("message_", "成功");
			ajaxOutPutText(result.toJSONString());
			return;
		}
		String shareUuid="";
		//2.查看voteUserInfo 该数据中shareUuid字段 并查看是否有值 有值直接返回
		VoteUserInfo voteUserInfo = voteUserInfoList.get(0);
		shareUuid = voteUserInfo.getShareUuid();
		
		// The share key is created once, on the first call, and saved through update. Later calls
		// find it and return the same URL, and getUserInfo accepts it through its shareUuid match.
		if (StringUtils.isBlank(shareUuid)) {
			String uuid1 = UUID.randomUUID().toString().trim().replaceAll("-", "");
			voteUserInfo.setShareUuid(uuid1);
			voteUserInfoManager.update(voteUserInfo);
			shareUuid = uuid1;
		}
		
		String s = preferenceUtils.getVoteShareURL()+"?key="+shareUuid;
		result.put("result_", true);
		result.put("code_", 0);
		data.put("shareUrl", s);
		result.put("data", data);
		result.put("message_", "成功");
		ajaxOutPutText(result.toJSONString());
	}
	
	public void getUseJsapi() throws IOException {
		// The shareURL parameter is passed to httpCampusUtils as given, and its JSON result is
		// written out unchanged.
		String shareURL = getParameter("shareURL");
		JSONObject useJsapi = httpCampusUtils.getUseJsapi(shareURL);
		ajaxOutPutText(useJsapi.toJSONString());
	}
	
	
	
	@Override
	protected Serializable getObjectId(VoteClass data) {
		// The grid base class identifies rows by VoteClass id.
		return data.getId();
	}

	public VoteClass getData() {
		// data is the current grid row, held in a field of the base class.
		return data;
	}

	public void setData(VoteClass data) {
		this.data = data;
	}

	@Override
	protected JSONObject dataToJSONObject(VoteClass data) {
		// The bean is converted with fastjson's toJSON, and then className is put on explicitly so
		// the key is always present in the row sent to the grid.
		JSONObject jsonObj = (JSONObject) JSONObject.toJSON(data);
		jsonObj.put("className", data.getClassName());
		return jsonObj;
	}

	protected Collection<Condition> createConditions() throws Exception {
		// The grid lists classes by id, descending, and applies no filter.
		Collection<Condition> conditions = new ArrayList<Condition>();
		conditions.add(Conditions.desc("id"));
		return conditions;
	}

	
	 //导入班级数据页面
    public String importAllClass() {
        // Returns the "success" result name so the framework renders the import page.
        return "success";
    }

    //导入班级数据
    public void importAll() throws Exception{
        String path = ServletActionContext.getServletContext().getRealPath("/");
        Long time = Calendar.getInstance().getTimeInMillis();
        // The error file is named after the current time in milliseconds and placed under the web
        // application's root path. Its name is stored in the session under "errorFile" before the
        // import, so a later request can find the file that inputAllClass writes.
        File errorFile = new File(path + "/" + String.valueOf(time) + ".xls");
        ActionContext.getContext().getSession().put("errorFile", errorFile.getName());
        // file and fileFileName hold whatever the upload fields received. The reply is the plain
        // text "success" once the manager returns.
        voteClassManager.inputAllClass(file, fileFileName, errorFile);
        ajaxOutPutText("success");
    }
    
}
