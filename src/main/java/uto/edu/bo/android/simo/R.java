package uto.edu.bo.android.simo;

/* AUTO-GENERATED FILE.  DO NOT MODIFY.
 *
 * This class was automatically generated from the
 * resource data.  It should not be modified by hand.
 */

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int borde_edit=0x7f020000;
        public static final int border_layout=0x7f020001;
        public static final int error=0x7f020002;
        public static final int ic_rojo=0x7f020003;
        public static final int ic_uto=0x7f020004;
        public static final int placeholder=0x7f020005;
        public static final int post_border_background=0x7f020006;
        public static final int post_border_style=0x7f020007;
        public static final int sinfoto=0x7f020008;
        public static final int two_items=0x7f020009;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class id {
        public static final int box_container=0x7f070030;
        public static final int displayimageView1=0x7f070001;
        public static final int displayimageView2=0x7f070003;
        public static final int displaymylayout2=0x7f070004;
        public static final int displayscrollView2=0x7f070000;
        public static final int displaytextView2=0x7f070005;
        public static final int displaytextViewMain=0x7f070002;
        public static final int imageView=0x7f07001d;
        public static final int infoimageView1=0x7f070008;
        public static final int infoimageView2=0x7f07000a;
        public static final int infoscrollView2=0x7f070007;
        public static final int infotextView2=0x7f07000c;
        public static final int infotextView3=0x7f07000d;
        public static final int infotextViewMain=0x7f070009;
        public static final int layout_tipo_textview=0x7f070032;
        public static final int listViewTramites=0x7f07002d;
        public static final int listaTipo=0x7f07000b;
        public static final int loginbutton1=0x7f070014;
        public static final int loginbutton2=0x7f070016;
        public static final int loginedit_pass=0x7f070013;
        public static final int loginedit_username=0x7f070011;
        public static final int loginimageView1=0x7f07000e;
        public static final int logintextView1=0x7f07000f;
        public static final int logintextView2=0x7f070017;
        public static final int logintextView4=0x7f070010;
        public static final int logintextView5=0x7f070012;
        public static final int logintextView6=0x7f070015;
        public static final int mainbutton1=0x7f070025;
        public static final int mainimageView1=0x7f070019;
        public static final int mainimageView2=0x7f07001b;
        public static final int maininformaciones=0x7f070026;
        public static final int mainlayImg=0x7f07001c;
        public static final int mainmylayout2=0x7f07001e;
        public static final int mainradio0=0x7f070021;
        public static final int mainradio1=0x7f070022;
        public static final int mainradio2=0x7f070023;
        public static final int mainradio3=0x7f070024;
        public static final int mainradioGroup1=0x7f070020;
        public static final int mainscrollView2=0x7f070018;
        public static final int maintextView2=0x7f070027;
        public static final int maintextView3=0x7f070028;
        public static final int maintextViewMain=0x7f07001a;
        public static final int maintextViewName=0x7f07001f;
        public static final int single_post_circuito_linearbox=0x7f070031;
        public static final int textView3=0x7f070006;
        public static final int tramiteimageView1=0x7f07002a;
        public static final int tramiteimageView2=0x7f07002c;
        public static final int tramitescrollView2=0x7f070029;
        public static final int tramitetextView2=0x7f07002e;
        public static final int tramitetextView3=0x7f07002f;
        public static final int tramitetextViewMain=0x7f07002b;
    }
    public static final class layout {
        public static final int activity_display=0x7f030000;
        public static final int activity_info=0x7f030001;
        public static final int activity_login=0x7f030002;
        public static final int activity_main=0x7f030003;
        public static final int activity_tramite=0x7f030004;
        public static final int layout_tipo=0x7f030005;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int rights=0x7f060001;
        public static final int str_autor=0x7f060002;
        public static final int str_iniciar_sesion=0x7f060003;
        public static final int str_iniciar_sesion_invitado=0x7f060004;
        public static final int str_name=0x7f060005;
        public static final int str_pass=0x7f060006;
        public static final int title=0x7f060007;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f040000;
        public static final int AppTheme=0x7f040001;
    }
}
