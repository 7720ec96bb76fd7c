package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's BaseResp (not served): only a parameter type for the SDK; no member
 * is read.
 */
public abstract class BaseResp {
}
