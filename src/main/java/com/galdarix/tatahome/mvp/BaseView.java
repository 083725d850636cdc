/*
 * MVP view, typed by its presenter, with lifecycle binding inherited from BindHelper.
 */
package com.galdarix.tatahome.mvp;

/**
 * MVP V层基类，主要用于将Activity和Fragment的相关操作统一到mvp模式的管理中
 */
public interface BaseView<P extends BasePresenter> extends BindHelper {
    void setPresenter(P presenter);

    void onAttachPresenter();

    void onDetachPresenter();
}
