package com.tj.libcustomkotlin.listener

/**
 * A unit of work whose progress ProgressListener and StickProgressListener report.
 */
class Task
