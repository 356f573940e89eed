/*
 * Declares the request operations an implementation must provide, one void method per operation.
 * All but one method take their parameters as a HashMap keyed by String. Because every method
 * returns void, the caller gets nothing back from the call itself, so any outcome must reach it
 * through whatever channel the implementing class uses. Most methods take String-valued maps,
 * fifteen take Object-valued maps, one takes no argument, and one takes an extra map of File
 * values. Adding a method here forces every implementing class to provide it.
 */
package com.galnotra.redcard.util;

import java.io.File;
import java.util.HashMap;

public interface Go {
    /**
     * Like most methods here, this one takes String-to-String parameters and returns nothing.
     */
    void get_Banner(HashMap<String, String> map);
    void login(HashMap<String, String> map);
    void send_vercode(HashMap<String, String> map);
    void register(HashMap<String, String> map);
    void forget_password(HashMap<String, String> map);
    /**
     * Takes no parameters, the only method here without a map.
     */
    void get_all_city();
    void get_all_school(HashMap<String, String> map);
    void save_org(HashMap<String, String> map);
    void del_wifi(HashMap<String, String> map);
    /**
     * The only method with two maps: String-valued parameters plus File values keyed by String.
     */
    void upload_file(HashMap<String, String> map,HashMap<String, File> fileMap);
    /**
     * Takes Object values, as do fourteen other methods here, so an implementation cannot assume
     * each value is a String.
     */
    void renewal_icon(HashMap<String, Object> map);
    void clear_notification(HashMap<String, String> map);
    void get_grade_list(HashMap<String, String> map);
    void set_voice(HashMap<String, String> map);
    void get_voice(HashMap<String, String> map);
    void get_child_org(HashMap<String, String> map);
    void medal_list(HashMap<String, String> map);
    void get_org_list(HashMap<String, String> map);
    void message_list(HashMap<String, String> map);
    void get_school(HashMap<String, String> map);
    void clear_radio(HashMap<String, String> map);
    void mes_agree(HashMap<String, String> map);
    void radio_recommend_list( HashMap<String, Object> map);
    void radio_hot_list( HashMap<String, Object> map);
    void children_radio_collect_list( HashMap<String, String> map);
    void kid_list(HashMap<String, String> map);
    void push_radio_detail(HashMap<String, String> map);
    void cancle_dingyu(HashMap<String, String> map);
    void dingyue(HashMap<String, String> map);
    void request_order(HashMap<String, String> map);
    void get_comment_list(HashMap<String, String> map);
    void radio_list(HashMap<String, String> map);
    void get_storage(HashMap<String, String> map);
    void set_wifi(HashMap<String, Object> map);
    void relieve_binding(HashMap<String, String> map);
    void add_child(HashMap<String, String> map);
    void bind_redcard(HashMap<String, String> map);
    void check_updata(HashMap<String, String> map);
    void get_query_family_info(HashMap<String, String> map);
    void loginbycode(HashMap<String, String> map);
    void children_dingyue(HashMap<String, String> map);
    void radio_children_type(HashMap<String, Object> map);
    void children_program_list(HashMap<String, String> map);
    void get_attends(HashMap<String, String> map);
    void tp_program_do_click(HashMap<String, String> map);
    void tp_push_task_setTime(HashMap<String, String> map);
    void children_cancle_dingyu(HashMap<String, String> map);
    void mes_list( HashMap<String, String> map);
    void message_delete( HashMap<String, String> map);
    void get_family_list( HashMap<String, String> map);
    void activity_list( HashMap<String, String> map);
    void join_activity( HashMap<String, String> map);
    void radio_collect_list( HashMap<String, String> map);
    void update_parent_info( HashMap<String, String> map);
    void wifi_list( HashMap<String, String> map);
    void comment_click_like( HashMap<String, String> map);
    void comment_other_click_like( HashMap<String, String> map);
    void get_other_comment_list( HashMap<String, String> map);
    void request_amount( HashMap<String, String> map);
    void get_binding_contacts( HashMap<String, String> map);
    void add_linkman( HashMap<String, String> map);
    void delete_contacts( HashMap<String, String> map);
    void get_radio_push_list( HashMap<String, String> map);
    void cancel_radio_push( HashMap<String, String> map);
    void get_other_radio_push_list( HashMap<String, String> map);
    void cancel_other_radio_push( HashMap<String, String> map);
    void save_family_number( HashMap<String, String> map);
    void unbind_redcard( HashMap<String, String> map);
    void wifi_open_or_close( HashMap<String, String> map);
    void kid_location( HashMap<String, String> map);
    void youzan_auth( HashMap<String, Object> map);
    void get_baby_details( HashMap<String, String> map);
    void water_get_device( HashMap<String, String> map);
    void set_devices_datas( HashMap<String, String> map);
    void download_device( HashMap<String, Object> map);
    void query_album_order_list( HashMap<String, String> map);
    void teacher_notice_list( HashMap<String, Object> map);
    void campus_notice_list( HashMap<String, String> map);
    void album_list( HashMap<String, String> map);
    void query_balance( HashMap<String, String> map);
    void dobind( HashMap<String, String> map);
    void tp_get_author_clickTimes( HashMap<String, String> map);
    void radio_collect_list_delete(HashMap<String, String> map);
    void children_radio_collect_list_delete(HashMap<String, String> map);
    void tp_search_album(HashMap<String, Object> map);
    void album_list_by_type(HashMap<String, Object> map);
    void query_order_detail_list(HashMap<String, String> map);
    void reset_kid_list(HashMap<String, Object> map);
    void radio_dynamic(HashMap<String, Object> map);
    void author_info(HashMap<String, Object> map);
    void search_album(HashMap<String, Object> map);
    void author_album_list(HashMap<String, Object> map);
    void program_do_click(HashMap<String, String> map);
    void push_task_setTime(HashMap<String, String> map);
    void teacher_album_record_center_add(HashMap<String, String> map);
    void push_task_cancle(HashMap<String, String> map);
    void program_list(HashMap<String, String> map);
    void login_get_role(HashMap<String, String> map);
    void abum_view(HashMap<String, String> map);
    void school_abum_view(HashMap<String, String> map);
    void get_group_chat_member(HashMap<String, String> map);
    void add_suggestion(HashMap<String, String> map);

}
