package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * A site (node) of the platform: its name and code.
 */
public class Node implements Serializable {

    private String name;
    private String nodeCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }
}
