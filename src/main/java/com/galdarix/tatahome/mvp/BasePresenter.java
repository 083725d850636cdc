package com.galdarix.tatahome.mvp;

/**
 * MVP P层基类 View与Model之间的桥梁 在View层与Model层之间相互回调
 */
public interface BasePresenter {
    /**
     * 初始化操作
     */
    void init();

    /**
     * 取消操作
     */
    void unInit();
}
