package com.norladex.diyredpacket;

/**
 * 自动生成类
 */
public final class R {
	public static final class attr {
	}

	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f040000;
		public static final int activity_vertical_margin=0x7f040001;
	}

	public static final class drawable {
		public static final int ad1=0x7f020000;
		public static final int back=0x7f020001;
		public static final int car=0x7f020002;
		public static final int count=0x7f020003;
		public static final int diyone=0x7f020004;
		public static final int down=0x7f020005;
		public static final int edt_sty=0x7f020006;
		public static final int face=0x7f020007;
		public static final int fh=0x7f020008;
		public static final int five=0x7f020009;
		public static final int four=0x7f02000a;
		public static final int goup=0x7f02000b;
		public static final int header=0x7f02000c;
		public static final int home=0x7f02000d;
		public static final int ic_launcher=0x7f02000e;
		public static final int icon=0x7f02000f;
		public static final int icon_image=0x7f020010;
		public static final int jia=0x7f020011;
		public static final int jian=0x7f020012;
		public static final int line=0x7f020013;
		public static final int lines=0x7f020014;
		public static final int lisi1=0x7f020015;
		public static final int lisi2=0x7f020016;
		public static final int lisi3=0x7f020017;
		public static final int lisi4=0x7f020018;
		public static final int login=0x7f020019;
		public static final int login_back=0x7f02001a;
		public static final int login_bg=0x7f02001b;
		public static final int login_up=0x7f02001c;
		public static final int name=0x7f02001d;
		public static final int one=0x7f02001e;
		public static final int password=0x7f02001f;
		public static final int phone=0x7f020020;
		public static final int shoping=0x7f020021;
		public static final int shopview=0x7f020022;
		public static final int six=0x7f020023;
		public static final int startbg=0x7f020024;
		public static final int touming=0x7f020025;
		public static final int tow=0x7f020026;
		public static final int tree=0x7f020027;
		public static final int user=0x7f020028;
	}

	public static final class id {
		public static final int Advertise=0x7f08002c;
		public static final int HorizontalScrollView1=0x7f080025;
		public static final int RelativeLayout1=0x7f080012;
		public static final int RelativeLayout2=0x7f08001c;
		public static final int RelativeLayout_button=0x7f080013;
		public static final int action_settings=0x7f080055;
		public static final int address=0x7f08003b;
		public static final int clean_image=0x7f080024;
		public static final int clean_image_button=0x7f08001a;
		public static final int container=0x7f080020;
		public static final int container_button=0x7f080017;
		public static final int det_address=0x7f080010;
		public static final int det_bargain=0x7f08000a;
		public static final int det_contacts=0x7f08000e;
		public static final int det_count=0x7f08000b;
		public static final int det_name=0x7f080009;
		public static final int det_phone=0x7f08000f;
		public static final int det_result=0x7f080011;
		public static final int det_totalPrice=0x7f08000c;
		public static final int det_totalPriceLeft=0x7f08000d;
		public static final int diy_image_button=0x7f080018;
		public static final int diy_image_top=0x7f080021;
		public static final int diy_left=0x7f08001d;
		public static final int diy_left_button=0x7f080014;
		public static final int diy_left_shop=0x7f080035;
		public static final int diy_title=0x7f08001e;
		public static final int diy_title_button=0x7f080015;
		public static final int diy_title_shop=0x7f080036;
		public static final int grid=0x7f080026;
		public static final int grid_button=0x7f08001b;
		public static final int home=0x7f08002d;
		public static final int home_lisi1=0x7f08002f;
		public static final int home_lisi2=0x7f080030;
		public static final int home_lisi3=0x7f080032;
		public static final int home_lisi4=0x7f080033;
		public static final int iv_minus=0x7f080004;
		public static final int iv_plus=0x7f080006;
		public static final int lin1=0x7f08002e;
		public static final int lin2=0x7f080031;
		public static final int list_order=0x7f08002a;
		public static final int login_bt=0x7f08004f;
		public static final int login_menu_left=0x7f08004b;
		public static final int login_menu_title=0x7f08004c;
		public static final int n_img=0x7f080041;
		public static final int n_time=0x7f080040;
		public static final int n_title=0x7f08003f;
		public static final int name=0x7f080039;
		public static final int newslist=0x7f080034;
		public static final int next_txt=0x7f08001f;
		public static final int or_result=0x7f080047;
		public static final int order_buyCount=0x7f080044;
		public static final int order_pr_bargain=0x7f080043;
		public static final int order_pr_url=0x7f080042;
		public static final int order_return=0x7f080027;
		public static final int order_text=0x7f080029;
		public static final int password_txt=0x7f08004e;
		public static final int phone=0x7f08003a;
		public static final int pr_bargain=0x7f08004a;
		public static final int pr_name=0x7f080045;
		public static final int pr_url=0x7f080049;
		public static final int purchase=0x7f080007;
		public static final int red_packet_background=0x7f080022;
		public static final int register=0x7f080054;
		public static final int register_menu_left=0x7f080050;
		public static final int register_menu_title=0x7f080051;
		public static final int register_password=0x7f080053;
		public static final int register_text=0x7f080028;
		public static final int register_user=0x7f080052;
		public static final int resource=0x7f08003e;
		public static final int shop=0x7f080037;
		public static final int shop_view=0x7f080048;
		public static final int shopimage=0x7f080000;
		public static final int shopname=0x7f080001;
		public static final int shopnum=0x7f080003;
		public static final int shopweb=0x7f080008;
		public static final int startbg=0x7f08002b;
		public static final int tab_btn=0x7f08003c;
		public static final int tab_menu_left=0x7f080038;
		public static final int text_image=0x7f080023;
		public static final int text_image_button=0x7f080019;
		public static final int totalPrice=0x7f080046;
		public static final int tv_goid=0x7f080005;
		public static final int up_txt=0x7f080016;
		public static final int user_txt=0x7f08004d;
		public static final int webView=0x7f08003d;
		public static final int y=0x7f080002;
	}

	public static final class layout {
		public static final int activity_commdet=0x7f030000;
		public static final int activity_details=0x7f030001;
		public static final int activity_diybutton=0x7f030002;
		public static final int activity_diytop=0x7f030003;
		public static final int activity_info=0x7f030004;
		public static final int activity_init=0x7f030005;
		public static final int activity_main=0x7f030006;
		public static final int activity_news=0x7f030007;
		public static final int activity_shop=0x7f030008;
		public static final int activity_tab=0x7f030009;
		public static final int activity_web=0x7f03000a;
		public static final int adapter_diy=0x7f03000b;
		public static final int list_news=0x7f03000c;
		public static final int list_order=0x7f03000d;
		public static final int list_shop=0x7f03000e;
		public static final int login_layout=0x7f03000f;
		public static final int register_layout=0x7f030010;
	}

	public static final class menu {
		public static final int main=0x7f070000;
	}

	public static final class string {
		public static final int action_settings=0x7f050001;
		public static final int app_name=0x7f050000;
		public static final int hello_world=0x7f050002;
	}

	public static final class style {
		public static final int AppBaseTheme=0x7f060000;
		public static final int AppTheme=0x7f060001;
		public static final int home_lisi=0x7f060002;
	}
}
