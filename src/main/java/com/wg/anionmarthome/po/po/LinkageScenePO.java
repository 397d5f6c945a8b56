/*
 * A serializable linkage-scene record that links one trigger object to a list of run objects. It
 * also carries scene and share flags, the owner id, and string fields for ids, info and
 * timestamps. Callers set actionType to mark what should happen to the scene on the server, and
 * this class only stores that value. getRuns creates the list on first access, so it never returns
 * null, while every other reference stays null until it is set.
 */
package com.wg.anionmarthome.po.po;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LinkageScenePO implements Serializable {

	private static final long serialVersionUID = 4664756199759861788L;

	private String sceneId; // 联动场景id
	/**
	 * The field starts at -1 rather than the int default, so a fresh scene is in the no-action
	 * state; setActionType accepts any int without checking it against these codes.
	 */
	private int actionType = -1; // -1或null或0：没选择环境设备动作；1：服务器有此联动，需要删除; 2:服务器有,需要更新;
									// 3:服务器未保存，需要增加
	private String sceneName; // 联动场景名称
	private LinkageTriggerPO trigger; // 触发器
	private List<LinkageRunPO> runs; // 控制器
	private int sceneState; // 联动场景有效标志 0：无效, 1：有效
	private int shareState; // 是否分享(0：未分享 1：分享)
	private String userId; // 用户id

	/**
	 * triggerId and runIds sit alongside the trigger and runs objects but are never synced with
	 * them, so setting one side leaves the other unchanged.
	 */
	private String triggerId;
	
	private String runIds;
	private String sceneInfo;
	/**
	 * Both timestamps are plain strings, and this class imposes no format on them.
	 */
	private String updateTime;
	private String createTime;
	private int runState;

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public LinkageTriggerPO getTrigger() {
		return trigger;
	}

	public void setTrigger(LinkageTriggerPO trigger) {
		this.trigger = trigger;
	}

	public List<LinkageRunPO> getRuns() {
		// An empty ArrayList is created and stored lazily, so a caller can add runs straight to
		// the returned list; after setRuns(null), the next call installs a fresh empty list.
		if (this.runs == null) {
			this.runs=new ArrayList<LinkageRunPO>();
		}
		return runs;
	}

	public void setRuns(List<LinkageRunPO> runs) {
		this.runs = runs;
	}

	public int getShareState() {
		return shareState;
	}

	public void setShareState(int shareState) {
		this.shareState = shareState;
	}

	public int getSceneState() {
		return sceneState;
	}

	public void setSceneState(int sceneState) {
		this.sceneState = sceneState;
	}

	public String getSceneId() {
		return sceneId;
	}

	public void setSceneId(String sceneId) {
		this.sceneId = sceneId;
	}

	public String getSceneName() {
		return sceneName;
	}

	public void setSceneName(String sceneName) {
		this.sceneName = sceneName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTriggerId() {
		return triggerId;
	}

	public void setTriggerId(String triggerId) {
		this.triggerId = triggerId;
	}

	public String getRunIds() {
		return runIds;
	}

	public void setRunIds(String runIds) {
		this.runIds = runIds;
	}

	public String getSceneInfo() {
		return sceneInfo;
	}

	public void setSceneInfo(String sceneInfo) {
		this.sceneInfo = sceneInfo;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getRunState() {
		return runState;
	}

	public void setRunState(int runState) {
		this.runState = runState;
	}

	@Override
	public String toString() {
		// runs is read directly rather than through getRuns, so an unset list prints as null, and
		// printing never creates it; trigger and each run print via their own toString.
		return "LinkageScenePO [sceneId=" + sceneId + ", actionType="
				+ actionType + ", sceneName=" + sceneName + ", trigger=" + trigger + ", runs=" + runs
				+ ", sceneState=" + sceneState + ", shareState=" + shareState
				+ ", userId=" + userId + ", triggerId=" + triggerId
				+ ", runIds=" + runIds + ", sceneInfo=" + sceneInfo
				+ ", updateTime=" + updateTime + ", createTime=" + createTime
				+ ", runState=" + runState + "]";
	}

	

}
