/*
 * Named getters and setters for the user's profile, token and flags, each mapped to one fixed key
 * in SPUtil's preferences file. Getters without an explicit default use SPUtil's defaults, an
 * empty string for text. The isLogin and setAlias flags are only switched on here. They go back to
 * false when clearAll wipes the file, which carries over the splash-related entries.
 */
package com.galdarix.tatahome.util;

public class UserInfoManager {

    public static String getNickName(){
        return SPUtil.getString("userNickName");
    }

    public static void setNickName(String nickName) {
        SPUtil.setString("userNickName", nickName);
    }

    public static String getTel(){
        return SPUtil.getString("userTel");
    }

    public static void setTel(String tel) {
       SPUtil.setString("userTel",tel);
    }

    /**
     * Token and id are stored as given, and their getters return an empty string before any set.
     */
    public static void setUHomeToken(String token){
        SPUtil.setString("uHomeToken", token);
    }

    public static String getUHomeToken(){
        return SPUtil.getString("uHomeToken");
    }

    public static void setUHomeId(String id){
        SPUtil.setString("uHomeId", id);
    }

    public static String getUHomeId(){
        return SPUtil.getString("uHomeId");
    }

    public static String getAvatar() {
        return SPUtil.getString("userAvatar");
    }

    public static void setAvatar(String avatar) {
        SPUtil.setString("userAvatar", avatar);
    }

    public static String getPwd(){
        return SPUtil.getString("userPwd");
    }

    public static void setPwd(String pwd) {
        SPUtil.setString("userPwd", pwd);
    }

    /**
     * False until setAlias runs. No shown method turns it back off except clearAll.
     */
    public static boolean isAliasSet(){
        return SPUtil.getBoolean("setAlias", false);
    }

    public static void setAlias(){
       SPUtil.setBoolean("setAlias",true);
    }

    /**
     * setLoginEver sets this flag, and only clearAll resets it.
     */
    public static boolean isLogin() {
        return SPUtil.getBoolean("isLogin", false);
    }

    public static void setLoginEver(){
        SPUtil.setBoolean("isLogin",true);
    }

    public static String getBirthday() {
        return SPUtil.getString("birthday", "");
    }

    public static void setBirthday(String birthday) {
        SPUtil.setString("birthday", birthday);
    }

    public static String getAddress() {
        return SPUtil.getString("address", "");
    }

    public static void setAddress(String address) {
        SPUtil.setString("address", address);
    }

    public static String getBlood() {
        return SPUtil.getString("blood", "");
    }

    public static void setBlood(String blood) {
        SPUtil.setString("blood", blood);
    }

    /**
     * Returns -1 when no integral was ever saved.
     */
    public static int getIntegral(){
        return SPUtil.getInt("integral",-1);
    }

    public static void setIntegral(int integral){
        SPUtil.setInt("integral",integral);
    }

    public static String getGrade(){
        return SPUtil.getString("grade","");
    }

    public static void setGrade(String grade){
        SPUtil.setString("grade",grade);
    }

    public static String getProvince(){
        return SPUtil.getString("province","");
    }

    public static void setProvince(String province){
        SPUtil.setString("province",province);
    }

    public static String getCity(){
        return SPUtil.getString("city","");
    }

    public static void setCity(String city){
        SPUtil.setString("city",city);
    }

    public static String getArea(){
        return SPUtil.getString("area","");
    }

    public static void setArea(String area){
        SPUtil.setString("area",area);
    }

    /**
     * False until set, and also false after clearAll.
     */
    public static boolean getHasNoReadMessage(){
        return SPUtil.getBoolean("hasNoReadMessage", false);
    }

    public static void setHasNoReadMessage(boolean hasNoReadMessage){
        SPUtil.setBoolean("hasNoReadMessage", hasNoReadMessage);
    }

    public static String getHobby(){
        return SPUtil.getString("hobby", "");
    }

    public static void setHobby(String hobby) {
        SPUtil.setString("hobby", hobby);
    }
	
	public static String getHobbyName(){
        return SPUtil.getString("hobbyName", "");
    }

    public static void setHobbyName(String hobbyName) {
        SPUtil.setString("hobbyName", hobbyName);
    }

    /**
     * Wipes SPUtil's file but carries over three strings and keeps the splash marked as shown.
     */
    public static void clearAll(){
        // Read before the wipe. A key that was absent comes back as an empty string and is then
        // written back, so after clearAll it exists with that value.
        String splash = SPUtil.getString("splash");
        String stopTime = SPUtil.getString("stopTime");
        String pageLink = SPUtil.getString("pageLink");
        // Clear is applied before the puts below. apply updates the in-memory map in call order,
        // so the restored keys are not lost.
        SPUtil.clearAll();
        SPUtil.setBoolean("isSplashed", true); //清除后仍标记已展示过闪屏页
        SPUtil.setString("splash", splash);
        SPUtil.setString("stopTime", stopTime);
        SPUtil.setString("pageLink", pageLink);
    }
}
