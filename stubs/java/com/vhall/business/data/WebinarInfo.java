// Stand-in for the Vhall SDK's WebinarInfo (com.vhall.business.data): the loaded facts of one webinar.
package com.vhall.business.data;

public class WebinarInfo {
    public String webinar_id;
    public String user_name;
    /** 1 live, 4 recorded playback: the type initWatch was asked for. */
    public int status;
    /** 0 upright, 1 landscape. */
    public int webinar_show_type;
}
