package com.lorvotro.caifa_android.event;

public class GaozhiFinishEvent {}
