/*
 * A channel's program guide as parsed from the guide request, holding its list of programs.
 */
package com.ralredor.tvcore.epg;

import java.util.List;

/**
 * 频道节目单
 */
public class Program {

    private List<ProgramContent> content;

    public List<ProgramContent> getContent() {
        return content;
    }
}
