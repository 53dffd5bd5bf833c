package com.tj.tjbase.route;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Common base of the module providers that ARouter looks up for the *ProviderImplWrap classes.
 */
public interface IBaseProvider extends IProvider {
}
