package com.tj.tjbase.rainbow.bean;

import java.io.Serializable;

/**
 * Audio/video item held by the media cache of the rainbow lists.
 */
public class MediaBean implements Serializable {
}
