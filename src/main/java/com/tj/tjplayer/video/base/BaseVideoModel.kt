package com.tj.tjplayer.video.base

/**
 * What a player needs to play one video: its title, its source url (path) and its cover image url
 * (thumb). Values come from the server as they are, so each may be null.
 */
open class BaseVideoModel(var title: String?, var path: String?, var thumb: String?)
