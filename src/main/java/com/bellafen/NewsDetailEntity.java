package com.bellafen;

// 新闻详情接口的返回（调用方只转交，不读取字段）
public class NewsDetailEntity {
}
