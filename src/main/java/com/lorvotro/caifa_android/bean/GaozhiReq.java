package com.lorvotro.caifa_android.bean;

/**
 * 告知书请求体：告知书按地址中的省代码查询，请求体不带字段。
 */
public class GaozhiReq {
}
