package com.lorvotro.caifa_android.event;

/**
 * 告知书点击不同意时发出，关闭林农小额采伐的信息填写页面
 */
public class GaozhiFinishEvent {
}
