package com.lxj.okhttpengine;

public final class R {
}
