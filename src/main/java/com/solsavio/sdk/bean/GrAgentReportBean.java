package com.solsavio.sdk.bean;

public class GrAgentReportBean {
}
