/*
 * Holds one authorisation record as four string fields (scene id, token, TV id, scene name) with
 * plain getters and setters and no checks; only toString reads several fields together.
 */
package com.wg.anionmarthome.po.po;

/**
 * 百视授权记录.
 * 
 */
public class BsAuthPO {
    private String sceneId;
    private String token;
    private String tvId;
    private String sceneName;

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getTvId() {
        return tvId;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Every field is printed as it stands, token included, and Java string concatenation turns
        // a null field into the text null inside the quotes.
        return "BsAuthPO{" +
                "sceneId='" + sceneId + '\'' +
                ", token='" + token + '\'' +
                ", tvId='" + tvId + '\'' +
                ", sceneName='" + sceneName + '\'' +
                '}';
    }
}
