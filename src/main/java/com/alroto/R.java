package com.alroto;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int transparent=0x7f040000;
    }
    public static final class drawable {
        public static final int button_bg=0x7f020000;
        public static final int buy=0x7f020001;
        public static final int failure=0x7f020002;
        public static final int fawarding=0x7f020003;
        public static final int home=0x7f020004;
        public static final int homefinal=0x7f020005;
        public static final int icon=0x7f020006;
        public static final int loginvpllogo=0x7f020007;
        public static final int mainlayouot=0x7f020008;
        public static final int success_icon=0x7f020009;
        public static final int tab_bg_selected=0x7f02000a;
        public static final int tab_bg_selector=0x7f02000b;
        public static final int tab_bg_unselected=0x7f02000c;
        public static final int tab_divider=0x7f02000d;
        public static final int tab_text_selector=0x7f02000e;
        public static final int talktime=0x7f02000f;
        public static final int vplinnerlayout=0x7f020010;
    }
    public static final class id {
        public static final int Area=0x7f070004;
        public static final int BDIDs=0x7f07002b;
        public static final int Country=0x7f070003;
        public static final int Forwardingto=0x7f07000b;
        public static final int MTT=0x7f07002a;
        public static final int Profile=0x7f070029;
        public static final int SpinnerArea=0x7f070002;
        public static final int SpinnerCountry=0x7f070000;
        public static final int SpinnerDID=0x7f070001;
        public static final int TVBalance=0x7f070024;
        public static final int TVEmail=0x7f070020;
        public static final int TVMTT=0x7f070028;
        public static final int TVPNumber=0x7f070022;
        public static final int TVTDID=0x7f070026;
        public static final int TVUID=0x7f07001d;
        public static final int TextView01=0x7f070019;
        public static final int TextView02=0x7f07001e;
        public static final int tabsLayout=0x7f07001a;
        public static final int tabsText=0x7f07001b;
        public static final int btnLogin=0x7f070012;
        public static final int changeringtone=0x7f07002c;
        public static final int content=0x7f070014;
        public static final int lblmtt=0x7f070015;
        public static final int editText1=0x7f07000c;
        public static final int lblBalance=0x7f070023;
        public static final int lblEmail=0x7f07001f;
        public static final int lblMTT=0x7f070027;
        public static final int lblPNumber=0x7f070021;
        public static final int lblPassword=0x7f070010;
        public static final int lblTDID=0x7f070025;
        public static final int lblUID=0x7f07001c;
        public static final int lblUserIDval=0x7f070017;
        public static final int lblUserId=0x7f07000e;
        public static final int did=0x7f070005;
        public static final int spinner1=0x7f070008;
        public static final int spinner2=0x7f07000a;
        public static final int textView1=0x7f070006;
        public static final int textView2=0x7f070007;
        public static final int textView3=0x7f070009;
        public static final int txtC=0x7f070013;
        public static final int txtPassword=0x7f070011;
        public static final int txtUserID=0x7f07000f;
        public static final int txtmTT=0x7f070016;
        public static final int txtubalance=0x7f070018;
        public static final int updatecf=0x7f07000d;
    }
    public static final class layout {
        public static final int buydid=0x7f030000;
        public static final int changeringtone=0x7f030001;
        public static final int main=0x7f030002;
        public static final int mainmenus=0x7f030003;
        public static final int mtalktime=0x7f030004;
        public static final int tabs_bg=0x7f030005;
        public static final int welcome=0x7f030006;
    }
    public static final class menu {
        public static final int menus=0x7f060000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int buydidTitle=0x7f050001;
        public static final int changeringtone=0x7f050002;
    }
}
