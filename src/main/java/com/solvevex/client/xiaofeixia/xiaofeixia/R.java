package com.solvevex.client.xiaofeixia.xiaofeixia;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int anim_center_contract = 0x7f01000c;
        public static final int anim_center_disperse = 0x7f01000d;
        public static final int share_pop_push_bottom_in = 0x7f010025;
        public static final int share_pop_push_bottom_out = 0x7f010026;

        private anim() {
        }
    }

    public static final class attr {
        public static final int bmHeight = 0x7f04005c;
        public static final int bmWidth = 0x7f04005d;
        public static final int defaultHint = 0x7f04012d;

        private attr() {
        }
    }

    public static final class color {
        public static final int article_title_and_egentname = 0x7f060027;
        public static final int background_color = 0x7f060029;
        public static final int bannerdefault = 0x7f06002e;
        public static final int bar = 0x7f06002f;
        public static final int black = 0x7f060030;
        public static final int clearcache = 0x7f06003e;
        public static final int colorAccent = 0x7f06003f;
        public static final int colorPrimary = 0x7f060040;
        public static final int colorPrimaryDark = 0x7f060041;
        public static final int com_bg = 0x7f060042;
        public static final int company_name_color = 0x7f060045;
        public static final int deletecollect = 0x7f06004a;
        public static final int dialog_button_onclick = 0x7f060071;
        public static final int dialog_msg = 0x7f060072;
        public static final int diviceline = 0x7f060077;
        public static final int editcontent = 0x7f06007c;
        public static final int editoperate = 0x7f06007d;
        public static final int head_text = 0x7f060084;
        public static final int im_titlebar_bg = 0x7f060087;
        public static final int imchatmyself = 0x7f060088;
        public static final int imchatname = 0x7f060089;
        public static final int list_view_bg = 0x7f06008a;
        public static final int livefinish = 0x7f06008b;
        public static final int livepushfinish = 0x7f06008c;
        public static final int livepushgoon = 0x7f06008d;
        public static final int main_head_title = 0x7f0601cc;
        public static final int main_head_title_shadow_color = 0x7f0601cd;
        public static final int myjianghu_praiseme = 0x7f060269;
        public static final int myjianghu_text = 0x7f06026a;
        public static final int myjianghu_time = 0x7f06026b;
        public static final int qrtitle = 0x7f060276;
        public static final int share_color = 0x7f06027f;
        public static final int title_base_button_text_color = 0x7f060289;
        public static final int title_bg = 0x7f06028a;
        public static final int title_myjianghu_news = 0x7f06028b;
        public static final int title_right = 0x7f06028c;
        public static final int title_right_enable = 0x7f06028d;
        public static final int title_tv_bg = 0x7f06028e;
        public static final int view_devide = 0x7f060291;
        public static final int white = 0x7f060292;
        public static final int win_bg = 0x7f060293;
        public static final int xfx_layout_color = 0x7f060294;
        public static final int xfx_menubar_normal_color = 0x7f060295;
        public static final int xfx_menuber_press_color = 0x7f060296;
        public static final int xfx_text_color = 0x7f060297;
        public static final int xfx_textview_color = 0x7f060298;
        public static final int xfx_title_color = 0x7f060299;

        private color() {
        }

    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f070052;
        public static final int activity_vertical_margin = 0x7f070053;
        public static final int call_button_padding_left = 0x7f070055;
        public static final int call_button_padding_right = 0x7f070056;
        public static final int call_button_padding_vertical = 0x7f070057;
        public static final int fab_margin = 0x7f0700a2;
        public static final int field_margin_right = 0x7f0700a6;
        public static final int field_textsize = 0x7f0700a7;
        public static final int gotye_icon_text_margin = 0x7f0700a8;
        public static final int gotye_padding_left_right = 0x7f0700a9;
        public static final int height_row_weixin = 0x7f0700aa;
        public static final int height_top_bar = 0x7f0700ab;
        public static final int image_thumbnail_size = 0x7f0700b3;
        public static final int image_thumbnail_spacing = 0x7f0700b4;
        public static final int margin_chat_activity = 0x7f07015a;
        public static final int padding_search_bar = 0x7f070254;
        public static final int sidebar_text_size = 0x7f070255;
        public static final int size_avatar = 0x7f070256;
        public static final int space_1 = 0x7f070257;
        public static final int space_10 = 0x7f070258;
        public static final int space_11 = 0x7f070259;
        public static final int space_12 = 0x7f07025a;
        public static final int space_13 = 0x7f07025b;
        public static final int space_14 = 0x7f07025c;
        public static final int space_15 = 0x7f07025d;
        public static final int space_16 = 0x7f07025e;
        public static final int space_17 = 0x7f07025f;
        public static final int space_18 = 0x7f070260;
        public static final int space_19 = 0x7f070261;
        public static final int space_2 = 0x7f070262;
        public static final int space_20 = 0x7f070263;
        public static final int space_21 = 0x7f070264;
        public static final int space_22 = 0x7f070265;
        public static final int space_23 = 0x7f070266;
        public static final int space_24 = 0x7f070267;
        public static final int space_25 = 0x7f070268;
        public static final int space_26 = 0x7f070269;
        public static final int space_27 = 0x7f07026a;
        public static final int space_28 = 0x7f07026b;
        public static final int space_29 = 0x7f07026c;
        public static final int space_3 = 0x7f07026d;
        public static final int space_30 = 0x7f07026e;
        public static final int space_4 = 0x7f07026f;
        public static final int space_5 = 0x7f070270;
        public static final int space_6 = 0x7f070271;
        public static final int space_7 = 0x7f070272;
        public static final int space_8 = 0x7f070273;
        public static final int space_9 = 0x7f070274;
        public static final int text_size_10 = 0x7f070282;
        public static final int text_size_11 = 0x7f070283;
        public static final int text_size_12 = 0x7f070284;
        public static final int text_size_13 = 0x7f070285;
        public static final int text_size_14 = 0x7f070286;
        public static final int text_size_15 = 0x7f070287;
        public static final int text_size_16 = 0x7f070288;
        public static final int text_size_17 = 0x7f070289;
        public static final int text_size_18 = 0x7f07028a;
        public static final int text_size_19 = 0x7f07028b;
        public static final int text_size_20 = 0x7f07028c;
        public static final int text_size_21 = 0x7f07028d;
        public static final int text_size_22 = 0x7f07028e;
        public static final int text_size_23 = 0x7f07028f;
        public static final int text_size_24 = 0x7f070290;
        public static final int text_size_25 = 0x7f070291;
        public static final int text_size_26 = 0x7f070292;
        public static final int text_size_27 = 0x7f070293;
        public static final int text_size_28 = 0x7f070294;
        public static final int text_size_29 = 0x7f070295;
        public static final int text_size_30 = 0x7f070296;
        public static final int text_size_31 = 0x7f070297;
        public static final int text_size_32 = 0x7f070298;
        public static final int text_size_7 = 0x7f070299;
        public static final int text_size_8 = 0x7f07029a;
        public static final int text_size_9 = 0x7f07029b;
        public static final int xfx_bank_height = 0x7f0702a4;
        public static final int xfx_bank_width = 0x7f0702a5;
        public static final int xfx_fontsize = 0x7f0702a6;
        public static final int xfx_im_huatong_icon_height = 0x7f0702a7;
        public static final int xfx_im_huatong_icon_width = 0x7f0702a8;
        public static final int xfx_im_input_width = 0x7f0702a9;
        public static final int xfx_im_send_button = 0x7f0702aa;
        public static final int xfx_im_send_button_width = 0x7f0702ab;

        private dimen() {
        }
    }

    public static final class drawable {

        public static final int anim_startpage = 0x7f080060;
        public static final int bg_btn_reload = 0x7f080063;
        public static final int bg_dialog_button = 0x7f080064;
        public static final int bg_dot_banner_ennable = 0x7f080065;
        public static final int bg_dot_banner_normal = 0x7f080066;
        public static final int bg_item_lv_jianghucontent_music = 0x7f080067;
        public static final int bg_qr = 0x7f080069;
        public static final int bg_qrwhite = 0x7f08006a;
        public static final int bg_search = 0x7f08006c;
        public static final int chatto_bg_focused = 0x7f080075;
        public static final int check_nomal = 0x7f080076;
        public static final int check_select = 0x7f080077;
        public static final int defaultbanner = 0x7f0800d2;
        public static final int edit_input = 0x7f0800d8;

        public static final int ic_launcher_foreground = 0x7f0800df;

        public static final int progressbar_color_size = 0x7f080115;
        public static final int rectangle = 0x7f080118;
        public static final int richtextedit_cursor_shape = 0x7f08011d;
        public static final int selector_check = 0x7f08011e;
        public static final int shape_notice = 0x7f08011f;
        public static final int xfx_im_anim = 0x7f080129;
        public static final int xfx_im_duihuakuang_left = 0x7f08012a;
        public static final int xfx_im_duihuakuang_right = 0x7f08012b;
        public static final int xfx_im_textinput_bg = 0x7f08012c;
        public static final int xfx_progress_round = 0x7f08012d;
        public static final int xfx_yuyinduihuakuang_left = 0x7f08012e;
        public static final int xfx_yuyinduihuakuang_right = 0x7f08012f;
        public static final int xfxshape = 0x7f080130;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_cancel = 0x7f090058;
        public static final int btn_confirm = 0x7f090059;
        public static final int btn_gomain = 0x7f09005b;
        public static final int btn_left = 0x7f09005c;
        public static final int btn_network_reload = 0x7f09005d;
        public static final int btn_new = 0x7f09005e;
        public static final int btn_reply = 0x7f09005f;
        public static final int btn_setting = 0x7f090060;
        public static final int btn_test = 0x7f090061;
        public static final int cancel_button = 0x7f090066;
        public static final int cb_select = 0x7f090067;
        public static final int cimg_egent = 0x7f090078;
        public static final int confirm = 0x7f090100;
        public static final int confirm_title = 0x7f090102;
        public static final int container = 0x7f090103;
        public static final int dialog_content_msg = 0x7f09011c;
        public static final int divider_nopermisson = 0x7f090123;
        public static final int edit_enviroment = 0x7f090132;
        public static final int edit_enviromentweb = 0x7f090133;
        public static final int edit_enviromentwebv = 0x7f090134;
        public static final int edit_imageView = 0x7f090135;
        public static final int edit_myreply = 0x7f090136;
        public static final int edit_search = 0x7f090138;
        public static final int et_replyfloor = 0x7f090140;
        public static final int et_title = 0x7f090141;
        public static final int fl_btn_new = 0x7f090150;
        public static final int fl_picormedia = 0x7f090151;
        public static final int gv_categroy = 0x7f090162;
        public static final int gv_pic = 0x7f090163;
        public static final int hsv = 0x7f09016a;
        public static final int icon_share = 0x7f09016d;
        public static final int imageView3 = 0x7f090173;
        public static final int image_close = 0x7f090174;
        public static final int img_answer = 0x7f090175;
        public static final int img_cloud = 0x7f090176;
        public static final int img_default = 0x7f090177;
        public static final int img_message = 0x7f090178;
        public static final int img_no_network = 0x7f090179;
        public static final int img_qr = 0x7f09017a;
        public static final int img_qrclose = 0x7f09017b;
        public static final int img_read = 0x7f09017c;
        public static final int img_reply = 0x7f09017d;
        public static final int img_select_img = 0x7f09017e;
        public static final int img_share = 0x7f09017f;
        public static final int img_shareopenoruncollect = 0x7f090180;
        public static final int img_xfx_poster = 0x7f090181;
        public static final int indexbar = 0x7f090182;
        public static final int intercept_line = 0x7f090184;
        public static final int iv_barcancel = 0x7f090189;
        public static final int iv_bestanswer = 0x7f09018a;
        public static final int iv_cancel = 0x7f09018b;
        public static final int iv_categroy = 0x7f09018c;
        public static final int iv_collect = 0x7f09018d;
        public static final int iv_customerservice = 0x7f09018e;
        public static final int iv_iconshare = 0x7f090190;
        public static final int iv_isnew = 0x7f090191;
        public static final int iv_jianghu_gv = 0x7f090192;
        public static final int iv_media = 0x7f090193;
        public static final int iv_music = 0x7f090194;
        public static final int iv_search = 0x7f090197;
        public static final int iv_searchempty = 0x7f090198;
        public static final int iv_startpage = 0x7f090199;
        public static final int iv_zixun = 0x7f09019a;
        public static final int kanner = 0x7f09019d;
        public static final int layout_dialog_container = 0x7f0901a0;
        public static final int ll_cancel = 0x7f0901a8;
        public static final int ll_cancelsearch = 0x7f0901a9;
        public static final int ll_collect = 0x7f0901aa;
        public static final int ll_content = 0x7f0901ab;
        public static final int ll_copy_link = 0x7f0901ac;
        public static final int ll_customerservice = 0x7f0901ad;
        public static final int ll_dot = 0x7f0901ae;
        public static final int ll_egent = 0x7f0901af;
        public static final int ll_inform = 0x7f0901b0;
        public static final int ll_input = 0x7f0901b1;
        public static final int ll_jianghu = 0x7f0901b2;
        public static final int ll_learn = 0x7f0901b3;
        public static final int ll_left = 0x7f0901b4;
        public static final int ll_open = 0x7f0901b5;
        public static final int ll_parent = 0x7f0901b6;
        public static final int ll_praise = 0x7f0901b7;
        public static final int ll_reply = 0x7f0901b8;
        public static final int ll_replyempty = 0x7f0901b9;
        public static final int ll_replyfloor = 0x7f0901ba;
        public static final int ll_right = 0x7f0901bb;
        public static final int ll_search = 0x7f0901bc;
        public static final int ll_select = 0x7f0901bd;
        public static final int ll_share = 0x7f0901be;
        public static final int ll_share_common = 0x7f0901bf;
        public static final int ll_sticky = 0x7f0901c0;
        public static final int ll_titlebar = 0x7f0901c1;
        public static final int ll_weixin_friend = 0x7f0901c2;
        public static final int ll_weixin_friends = 0x7f0901c3;
        public static final int loadingImageView = 0x7f0901c4;
        public static final int lv_search = 0x7f0901c9;
        public static final int main = 0x7f0901ca;
        public static final int message = 0x7f0901e0;
        public static final int myBaseWebview = 0x7f090208;
        public static final int ok_button = 0x7f090218;
        public static final int ok_button_value = 0x7f090219;
        public static final int refresh_view = 0x7f090233;
        public static final int richText = 0x7f090236;
        public static final int rl_cancel = 0x7f09023b;
        public static final int rl_check = 0x7f09023c;
        public static final int rl_choose = 0x7f09023d;
        public static final int rl_clearcache = 0x7f09023e;
        public static final int rl_container = 0x7f09023f;
        public static final int rl_delete_collect = 0x7f090240;
        public static final int rl_iv_media = 0x7f090241;
        public static final int rl_iv_music = 0x7f090242;
        public static final int rl_list = 0x7f090243;
        public static final int rl_music = 0x7f090244;
        public static final int rl_nopermission = 0x7f090245;
        public static final int rl_qr = 0x7f090246;
        public static final int rl_reply = 0x7f090247;
        public static final int rl_saveimg = 0x7f090248;
        public static final int rl_search = 0x7f090249;
        public static final int rl_search_empty = 0x7f09024a;
        public static final int rl_settings = 0x7f09024b;
        public static final int rl_settingsabout = 0x7f09024c;
        public static final int rl_share_devide = 0x7f09024d;
        public static final int rl_title_bar = 0x7f09024e;
        public static final int rl_welcome_root = 0x7f09024f;
        public static final int rv_share = 0x7f090253;
        public static final int share_qr = 0x7f09026b;
        public static final int textView2 = 0x7f0902a7;
        public static final int textinput_edit_enviroment = 0x7f0902ac;
        public static final int textinput_edit_enviromentv = 0x7f0902ad;
        public static final int textinput_edit_enviromentweb = 0x7f0902ae;
        public static final int tl_jianghu = 0x7f0902b8;
        public static final int tl_learn = 0x7f0902b9;
        public static final int topProgressBar = 0x7f0902be;
        public static final int tv_addcontact = 0x7f0902c8;
        public static final int tv_all = 0x7f0902c9;
        public static final int tv_cancel = 0x7f0902ca;
        public static final int tv_categroy = 0x7f0902cb;
        public static final int tv_collect = 0x7f0902cc;
        public static final int tv_content = 0x7f0902cd;
        public static final int tv_content_remainder = 0x7f0902ce;
        public static final int tv_customerservice = 0x7f0902cf;
        public static final int tv_egentname = 0x7f0902d2;
        public static final int tv_empty = 0x7f0902d3;
        public static final int tv_firstletter = 0x7f0902d4;
        public static final int tv_index = 0x7f0902d5;
        public static final int tv_input_remainder = 0x7f0902d6;
        public static final int tv_install_cancel = 0x7f0902d7;
        public static final int tv_install_confirm = 0x7f0902d8;
        public static final int tv_install_content = 0x7f0902d9;
        public static final int tv_install_title = 0x7f0902da;
        public static final int tv_isanswer = 0x7f0902db;
        public static final int tv_liveinmiji = 0x7f0902dc;
        public static final int tv_msg = 0x7f0902dd;
        public static final int tv_music_content = 0x7f0902de;
        public static final int tv_music_size = 0x7f0902df;
        public static final int tv_myanswer = 0x7f0902e0;
        public static final int tv_name = 0x7f0902e1;
        public static final int tv_newmessage = 0x7f0902e2;
        public static final int tv_nopermisson1 = 0x7f0902e3;
        public static final int tv_nopermisson2 = 0x7f0902e4;
        public static final int tv_nopermisson3 = 0x7f0902e5;
        public static final int tv_nopermisson4 = 0x7f0902e6;
        public static final int tv_piccount = 0x7f0902e7;
        public static final int tv_posttitle = 0x7f0902e8;
        public static final int tv_praise_count = 0x7f0902e9;
        public static final int tv_qrtitle = 0x7f0902ea;
        public static final int tv_read_count = 0x7f0902eb;
        public static final int tv_reply_count = 0x7f0902ec;
        public static final int tv_replycontent = 0x7f0902ed;
        public static final int tv_replysend = 0x7f0902ee;
        public static final int tv_replytime = 0x7f0902ef;
        public static final int tv_right = 0x7f0902f0;
        public static final int tv_saveimg = 0x7f0902f1;
        public static final int tv_search = 0x7f0902f2;
        public static final int tv_share = 0x7f0902f3;
        public static final int tv_shareopenoruncollect = 0x7f0902f4;
        public static final int tv_text = 0x7f0902f5;
        public static final int tv_time = 0x7f0902f6;
        public static final int tv_title = 0x7f0902f7;
        public static final int tv_title_name = 0x7f0902f8;
        public static final int tv_title_remainder = 0x7f0902f9;
        public static final int tv_zixuntitle = 0x7f0902fa;
        public static final int v_dot1 = 0x7f090305;
        public static final int v_dot2 = 0x7f090306;
        public static final int view = 0x7f090308;
        public static final int view_qrclose = 0x7f09030a;
        public static final int vp = 0x7f090311;
        public static final int vp_jianghu = 0x7f090312;
        public static final int vp_learn = 0x7f090313;
        public static final int webView_login = 0x7f090315;
        public static final int web_about = 0x7f090316;
        public static final int wv_main = 0x7f09031b;
        public static final int wv_settingdetail = 0x7f09031c;
        public static final int xfc_bank_home_tv = 0x7f09031d;
        public static final int xfx_copylike = 0x7f09031e;
        public static final int xfx_im_login_close = 0x7f09031f;
        public static final int xfx_pyq_share_image = 0x7f090320;
        public static final int xfx_pyq_share_layout = 0x7f090321;
        public static final int xfx_qr = 0x7f090322;
        public static final int xfx_share_cancal = 0x7f090323;
        public static final int xfx_share_layout = 0x7f090324;
        public static final int xfx_sms_share_image = 0x7f090325;
        public static final int xfx_sms_share_layout = 0x7f090326;
        public static final int xfx_winxin_share_image = 0x7f090327;
        public static final int zxing_barcode_scanner = 0x7f090334;
        public static final int zxing_barcode_surface = 0x7f090335;
        public static final int zxing_status_view = 0x7f09033e;
        public static final int zxing_viewfinder_view = 0x7f09033f;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_about = 0x7f0c001c;
        public static final int activity_comment_topic = 0x7f0c001d;
        public static final int activity_contact = 0x7f0c001e;
        public static final int activity_dialog_install_apk = 0x7f0c001f;
        public static final int activity_input_environment = 0x7f0c0020;
        public static final int activity_input_topic = 0x7f0c0021;
        public static final int activity_learn = 0x7f0c0022;
        public static final int activity_login = 0x7f0c0023;
        public static final int activity_main = 0x7f0c0024;
        public static final int activity_main_webview = 0x7f0c0025;
        public static final int activity_mycollection = 0x7f0c0026;
        public static final int activity_scanning = 0x7f0c0029;
        public static final int activity_search = 0x7f0c002a;
        public static final int activity_setting = 0x7f0c002b;
        public static final int activity_settingdetail = 0x7f0c002c;
        public static final int activity_topic_detail = 0x7f0c002d;
        public static final int activity_train_type = 0x7f0c002e;
        public static final int activity_welcome = 0x7f0c002f;
        public static final int com_title_bar = 0x7f0c004c;
        public static final int custom_barcode_scanner = 0x7f0c0050;
        public static final int dialog_confirm_layout = 0x7f0c0061;
        public static final int dialog_im_confirm_layout = 0x7f0c0062;
        public static final int dialog_no_network = 0x7f0c0063;
        public static final int fragment_jianghu_new = 0x7f0c0064;
        public static final int fragment_jianghucontent = 0x7f0c0065;
        public static final int fragment_jianghureply = 0x7f0c0066;
        public static final int fragment_main = 0x7f0c0067;
        public static final int fragment_start = 0x7f0c0069;
        public static final int item_gv_channelcategroy = 0x7f0c006b;
        public static final int item_gv_jianghu_img = 0x7f0c006c;
        public static final int item_lv_contact = 0x7f0c006d;
        public static final int item_lv_contactletter = 0x7f0c006e;
        public static final int item_lv_jianghucontent_spannablestring = 0x7f0c006f;
        public static final int item_lv_myanswer = 0x7f0c0070;
        public static final int item_lv_myquestion = 0x7f0c0071;
        public static final int item_lv_zixun = 0x7f0c0072;
        public static final int item_rv_myjianghu_reply = 0x7f0c0074;
        public static final int item_rv_share = 0x7f0c0075;
        public static final int pop_qr_share = 0x7f0c00b1;
        public static final int pop_saveimg = 0x7f0c00b2;
        public static final int pop_share_recyler = 0x7f0c00b3;
        public static final int pop_share_weixin = 0x7f0c00b4;
        public static final int top_progressbar_view = 0x7f0c00ca;
        public static final int view_banner = 0x7f0c00cf;
        public static final int view_header_train_type = 0x7f0c00d0;
        public static final int view_kanner = 0x7f0c00d1;
        public static final int view_lv_search_header = 0x7f0c00d2;
        public static final int view_richet_img = 0x7f0c00d3;
        public static final int view_richet_tv = 0x7f0c00d4;
        public static final int view_time_and_answer_count = 0x7f0c00d5;
        public static final int xfx_custom_progress = 0x7f0c00d6;
        public static final int xfx_share_layout = 0x7f0c00d7;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int bestanswer = 0x7f0e0000;
        public static final int btn_call = 0x7f0e0001;
        public static final int btn_jianghu_renz_bg = 0x7f0e0002;
        public static final int btn_live_push_beauty = 0x7f0e0003;
        public static final int btn_mes = 0x7f0e0004;
        public static final int btn_read = 0x7f0e0005;
        public static final int btn_reply = 0x7f0e0006;
        public static final int btn_seekbar = 0x7f0e0007;
        public static final int btnreply = 0x7f0e0008;
        public static final int chanpin = 0x7f0e0009;
        public static final int check_nomal = 0x7f0e000a;
        public static final int check_select = 0x7f0e000b;
        public static final int checkbox_check = 0x7f0e000c;
        public static final int checkbox_uncheck = 0x7f0e000d;
        public static final int close_live = 0x7f0e000e;
        public static final int copylink = 0x7f0e000f;
        public static final int defaultimage = 0x7f0e0010;
        public static final int editreply = 0x7f0e0011;
        public static final int ermai = 0x7f0e0012;
        public static final int fm = 0x7f0e0013;
        public static final int frameanimeight = 0x7f0e0014;
        public static final int frameanimfive = 0x7f0e0015;
        public static final int frameanimfour = 0x7f0e0016;
        public static final int frameanimone = 0x7f0e0017;
        public static final int frameanimseven = 0x7f0e0018;
        public static final int frameanimsix = 0x7f0e0019;
        public static final int frameanimthree = 0x7f0e001a;
        public static final int frameanimtwo = 0x7f0e001b;
        public static final int gonghuiicon = 0x7f0e001c;
        public static final int hot = 0x7f0e001d;
        public static final int ic_launcher = 0x7f0e001e;
        public static final int ic_launcher_round = 0x7f0e001f;
        public static final int icon_bank = 0x7f0e0020;
        public static final int icon_close = 0x7f0e0021;
        public static final int icon_isnew = 0x7f0e0022;
        public static final int icon_noprice = 0x7f0e0023;
        public static final int icon_price = 0x7f0e0024;
        public static final int icon_search = 0x7f0e0025;
        public static final int icon_share = 0x7f0e0026;
        public static final int icon_share_cancel = 0x7f0e0027;
        public static final int iconguan2 = 0x7f0e0028;
        public static final int iconhot2 = 0x7f0e0029;
        public static final int iconjing2 = 0x7f0e002a;
        public static final int icontop = 0x7f0e002b;
        public static final int img_default = 0x7f0e002c;
        public static final int img_del = 0x7f0e002d;
        public static final int img_dot_bg = 0x7f0e002e;
        public static final int img_empty = 0x7f0e002f;
        public static final int img_empty_round = 0x7f0e0030;
        public static final int img_follow = 0x7f0e0031;
        public static final int img_gailou_input = 0x7f0e0032;
        public static final int img_gailou_mes = 0x7f0e0033;
        public static final int img_gailou_zan = 0x7f0e0034;
        public static final int img_jianghu_emtpy = 0x7f0e0035;
        public static final int img_live_push_finish = 0x7f0e0036;
        public static final int img_live_push_goon = 0x7f0e0037;
        public static final int img_livebegin = 0x7f0e0038;
        public static final int img_logo = 0x7f0e0039;
        public static final int img_mesage_icon = 0x7f0e003a;
        public static final int img_select_img = 0x7f0e003b;
        public static final int img_share = 0x7f0e003c;
        public static final int img_un_follow = 0x7f0e003d;
        public static final int jiaru = 0x7f0e003e;
        public static final int jineng = 0x7f0e003f;
        public static final int live_comment = 0x7f0e0040;
        public static final int live_count_viewers = 0x7f0e0041;
        public static final int live_push_beauty = 0x7f0e0042;
        public static final int live_push_time = 0x7f0e0043;
        public static final int live_push_white = 0x7f0e0044;
        public static final int live_rotate = 0x7f0e0045;
        public static final int livepushstop = 0x7f0e0046;
        public static final int logo_sinaweibo = 0x7f0e0047;
        public static final int logo_wechat = 0x7f0e0048;
        public static final int logo_wechatmoments = 0x7f0e0049;
        public static final int mediaplay = 0x7f0e004a;
        public static final int mycollect = 0x7f0e004b;
        public static final int myjianghureplyempty = 0x7f0e004c;
        public static final int myjianghuto = 0x7f0e004d;
        public static final int mypost = 0x7f0e004e;
        public static final int myreply = 0x7f0e004f;
        public static final int newarticle = 0x7f0e0050;
        public static final int newnotice = 0x7f0e0051;
        public static final int no_network = 0x7f0e0052;
        public static final int notice = 0x7f0e0053;
        public static final int noticeempty = 0x7f0e0054;
        public static final int pop_new = 0x7f0e0055;
        public static final int progress_1 = 0x7f0e0056;
        public static final int progress_10 = 0x7f0e0057;
        public static final int progress_11 = 0x7f0e0058;
        public static final int progress_12 = 0x7f0e0059;
        public static final int progress_13 = 0x7f0e005a;
        public static final int progress_14 = 0x7f0e005b;
        public static final int progress_15 = 0x7f0e005c;
        public static final int progress_16 = 0x7f0e005d;
        public static final int progress_17 = 0x7f0e005e;
        public static final int progress_18 = 0x7f0e005f;
        public static final int progress_19 = 0x7f0e0060;
        public static final int progress_2 = 0x7f0e0061;
        public static final int progress_20 = 0x7f0e0062;
        public static final int progress_3 = 0x7f0e0063;
        public static final int progress_4 = 0x7f0e0064;
        public static final int progress_5 = 0x7f0e0065;
        public static final int progress_6 = 0x7f0e0066;
        public static final int progress_7 = 0x7f0e0067;
        public static final int progress_8 = 0x7f0e0068;
        public static final int progress_9 = 0x7f0e0069;
        public static final int push = 0x7f0e006a;
        public static final int push_small = 0x7f0e006b;
        public static final int qr = 0x7f0e006c;
        public static final int qr_share_close = 0x7f0e006d;
        public static final int qr_share_colse = 0x7f0e006e;
        public static final int qrcloudabove = 0x7f0e006f;
        public static final int qrcloudbelow = 0x7f0e0070;
        public static final int scale_live = 0x7f0e0071;
        public static final int search_cancel = 0x7f0e0072;
        public static final int searchempty = 0x7f0e0073;
        public static final int settinggoto = 0x7f0e0074;
        public static final int share_live = 0x7f0e0075;
        public static final int share_xiangce = 0x7f0e0076;
        public static final int sharecollect = 0x7f0e0077;
        public static final int shareinform = 0x7f0e0078;
        public static final int sharelink = 0x7f0e0079;
        public static final int shareopen = 0x7f0e007a;
        public static final int sharepengyouquan = 0x7f0e007b;
        public static final int shareweixin = 0x7f0e007c;
        public static final int sms = 0x7f0e007d;
        public static final int solve = 0x7f0e007e;
        public static final int srk = 0x7f0e007f;
        public static final int startfour = 0x7f0e0080;
        public static final int startone = 0x7f0e0081;
        public static final int startthree = 0x7f0e0082;
        public static final int starttwo = 0x7f0e0083;
        public static final int switch_btn_normal = 0x7f0e0084;
        public static final int switch_btn_pressed = 0x7f0e0085;
        public static final int tips_error = 0x7f0e0086;
        public static final int tips_smile = 0x7f0e0087;
        public static final int tips_success = 0x7f0e0088;
        public static final int tips_warning = 0x7f0e0089;
        public static final int top_bar_left = 0x7f0e008a;
        public static final int uncollect = 0x7f0e008b;
        public static final int userofficial = 0x7f0e008c;
        public static final int wuxian1 = 0x7f0e008d;
        public static final int wuxianer = 0x7f0e008e;
        public static final int wuxianerlans = 0x7f0e008f;
        public static final int wuxianlanse = 0x7f0e0090;
        public static final int xfx_bank_icon = 0x7f0e0091;
        public static final int xfx_book = 0x7f0e0092;
        public static final int xfx_bookselect = 0x7f0e0093;
        public static final int xfx_business = 0x7f0e0094;
        public static final int xfx_businessselect = 0x7f0e0095;
        public static final int xfx_cover_page = 0x7f0e0096;
        public static final int xfx_home = 0x7f0e0097;
        public static final int xfx_homeselect = 0x7f0e0098;
        public static final int xfx_icon = 0x7f0e0099;
        public static final int xfx_im_addimage_layout = 0x7f0e009a;
        public static final int xfx_im_defalt_icon = 0x7f0e009b;
        public static final int xfx_im_duihuakuan_left = 0x7f0e009c;
        public static final int xfx_im_duihuakuang_right = 0x7f0e009d;
        public static final int xfx_im_gantanhao = 0x7f0e009e;
        public static final int xfx_im_huatong1 = 0x7f0e009f;
        public static final int xfx_im_huatong2 = 0x7f0e00a0;
        public static final int xfx_im_huatong3 = 0x7f0e00a1;
        public static final int xfx_im_huatong4 = 0x7f0e00a2;
        public static final int xfx_im_image = 0x7f0e00a3;
        public static final int xfx_im_imput_bg = 0x7f0e00a4;
        public static final int xfx_im_sava_failure = 0x7f0e00a5;
        public static final int xfx_im_sava_success = 0x7f0e00a6;
        public static final int xfx_im_send_btn = 0x7f0e00a7;
        public static final int xfx_im_send_button = 0x7f0e00a8;

        public static final int xfx_im_textinput_icon = 0x7f0e00a9;
        public static final int xfx_im_weidu_message = 0x7f0e00aa;

        public static final int xfx_im_yuyin_bg_left1 = 0x7f0e00ab;
        public static final int xfx_im_yuyin_bg_left2 = 0x7f0e00ac;
        public static final int xfx_im_yuyin_bg_left3 = 0x7f0e00ad;
        public static final int xfx_im_yuyin_bg_right1 = 0x7f0e00ae;
        public static final int xfx_im_yuyin_bg_right2 = 0x7f0e00af;
        public static final int xfx_im_yuyin_bg_right3 = 0x7f0e00b0;
        public static final int xfx_im_yuyin_icon = 0x7f0e00b1;
        public static final int xfx_im_yuyinduihuakuang_right = 0x7f0e00b2;
        public static final int xfx_im_zxj = 0x7f0e00b3;
        public static final int xfx_jianghu = 0x7f0e00b4;
        public static final int xfx_jianghuselect = 0x7f0e00b5;
        public static final int xfx_person = 0x7f0e00b6;
        public static final int xfx_personselect = 0x7f0e00b7;
        public static final int xfx_share_invitation = 0x7f0e00b8;
        public static final int xfx_sms_icon = 0x7f0e00b9;
        public static final int xfx_weixin_share_icon = 0x7f0e00ba;
        public static final int xfx_yuyinduihuakuang_left = 0x7f0e00bb;
        public static final int xfxloading = 0x7f0e00bc;
        public static final int xinfeng = 0x7f0e00bd;
        public static final int zhishi = 0x7f0e00be;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int keep = 0x7f100000;

        private raw() {
        }
    }

    public static final class string {
        public static final int action_settings = 0x7f110028;
        public static final int any_orientation = 0x7f11002a;
        public static final int app_name = 0x7f11002b;
        public static final int app_no_new_update = 0x7f11002c;
        public static final int custom_activity = 0x7f11005a;
        public static final int custom_scanner = 0x7f11005b;
        public static final int dialogNegativeButton = 0x7f11005d;
        public static final int dialogPositiveButton = 0x7f11005e;
        public static final int download_progress = 0x7f110060;
        public static final int download_success = 0x7f110061;
        public static final int front_camera = 0x7f11006b;
        public static final int hello_blank_fragment = 0x7f11006d;
        public static final int hello_world = 0x7f11006e;
        public static final int hot_topic_right_name = 0x7f110070;
        public static final int hot_topic_title_name = 0x7f110071;
        public static final int jianghu_click_no_follow = 0x7f11007a;
        public static final int jianghu_right_name = 0x7f11007b;
        public static final int jianghu_title_name = 0x7f11007c;
        public static final int miji_title_name = 0x7f1100ae;
        public static final int net_error = 0x7f1100d3;
        public static final int newUpdateAvailable = 0x7f1100d4;
        public static final int scan_barcode = 0x7f1100e2;
        public static final int scan_from_fragment = 0x7f1100e3;
        public static final int title_activity_group = 0x7f1100e6;
        public static final int title_activity_sao_miao = 0x7f1100e7;
        public static final int title_activity_scanning = 0x7f1100e8;
        public static final int title_activity_test_login = 0x7f1100e9;
        public static final int title_activity_welcome = 0x7f1100ea;
        public static final int toolbar_activity = 0x7f1100eb;
        public static final int turn_off_flashlight = 0x7f1100ec;
        public static final int turn_on_flashlight = 0x7f1100ed;
        public static final int update_loading_apk_progress = 0x7f1100ee;
        public static final int update_loading_apk_title_tips = 0x7f1100ef;
        public static final int update_no = 0x7f1100f0;
        public static final int update_ok = 0x7f1100f1;

        public static final int xfx_im_default_name = 0x7f1100f2;

        private string() {
        }
    }

    public static final class style {
        public static final int AnimBottom = 0x7f120003;
        public static final int AppTheme = 0x7f12000a;
        public static final int AppTheme_AppBarOverlay = 0x7f12000b;
        public static final int AppTheme_PopupOverlay = 0x7f12000c;
        public static final int AppThemes = 0x7f12000d;
        public static final int CustomDialog = 0x7f12011c;
        public static final int CustomProgressDialog = 0x7f12011d;
        public static final int Dialog_FullScreen_progress = 0x7f12011e;
        public static final int Dialog_Fullscreen = 0x7f12011f;
        public static final int MyCustomTabLayout = 0x7f120134;
        public static final int MyCustomTabTextAppearance = 0x7f120135;
        public static final int NoTitleFullscreen = 0x7f120136;
        public static final int ProgressBar_Horizontal = 0x7f120145;
        public static final int Theme_ActivityDialogStyle = 0x7f12020c;
        public static final int live_net_dialog = 0x7f120434;
        public static final int main_head_title = 0x7f120435;
        public static final int style_RadioButton = 0x7f120436;
        public static final int style_RadioButtonBusiness = 0x7f120437;
        public static final int style_RadioButtonmine = 0x7f120438;
        public static final int style_contactcheckbox = 0x7f120439;

        private style() {
        }
    }

    public static final class styleable {
        public static final int RichTextEditor_defaultHint = 0x00000000;

        public static final int SwitchButton_bmHeight = 0x00000000;
        public static final int SwitchButton_bmWidth = 0x00000001;
        public static final int[] RichTextEditor = {0x7f04012d};
        public static final int[] SwitchButton = {0x7f04005c, 0x7f04005d};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f140001;

        public static final int data_extraction_rules = 0x7f140003;

        public static final int filepaths = 0x7f140004;

        private xml() {
        }
    }
}
