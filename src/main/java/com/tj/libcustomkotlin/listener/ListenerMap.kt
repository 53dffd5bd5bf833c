package com.tj.libcustomkotlin.listener

import android.view.View

// 删除临时文件 监听事件
typealias RemoveFlagFileListener = () -> Unit

// 点击 自动打印 切换按钮 监听
typealias BtnWifiClickListener = (View) -> Unit

// 进度事件
typealias ProgressListener = (Task) -> Unit

// 更新进度监听
typealias StickProgressListener = (Task) -> Unit
