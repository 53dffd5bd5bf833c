package com.tj.baoliao.http;

import com.tj.tjbase.http.BaseJsonParser;

/**
 * Parsers of the report (baoliao) module. The report screens read the {"suc","message"} envelope
 * through the inherited getResult; channel lists are read with Gson (CategoryCode).
 */
public class BaoLiaoPaser extends BaseJsonParser {
}
