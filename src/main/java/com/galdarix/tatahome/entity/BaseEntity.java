/*
 * Generic response wrapper: a status code and message as strings plus a payload of type T;
 * toString prints all three and shows null for unset fields.
 */
package com.galdarix.tatahome.entity;

public class BaseEntity<T> {
    /**
     * resCode : 状态码
     * resMsg : 提示信息
     * data : 具体实体类
     */

    public String resCode;
    public String resMsg;
    public T data;

    @Override
    public String toString() {
        return "BaseEntity{" +
                "resCode='" + resCode + '\'' +
                ", resMsg='" + resMsg + '\'' +
                ", data=" + data +
                '}';
    }
}
