package com.lanrovan.sdk.assets.app.internal.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 表明注解类是一个限定在 Activity 范围生命周期的类，
 * 用于不同 Activity 生产 Singleton 的问题，不是不同 Application
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
