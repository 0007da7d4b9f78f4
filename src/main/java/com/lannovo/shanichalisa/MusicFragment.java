/*
 * Runs the chalisa screen as a support-library Fragment. A page viewer moves to the next image
 * every ten seconds while MainActivity.myvalue is true, and a tap on it pauses MainActivity.mp and
 * opens a dialog fragment. After two seconds the bell, shankh and flower buttons slide in. The
 * flame drawables flicker every 100 ms, and the lamp button switches a circling lamp animation on
 * and off. Self-reposting runnables run on two Handlers, handler for the pages and button slide-in
 * and flamehandler for the flicker, so both must be created before anything posts to them.
 */
package com.lannovo.shanichalisa;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lannovo.shanichalisa.adapter.AppContext;
import com.lannovo.shanichalisa.adapter.SoundManager;

/**
 * Hosts the chalisa image viewer, the lamp with its flickering flame, and the bell, shankh and
 * flower buttons. Every timer and player is set up in onCreateView and ended in onDestroyView.
 */
public class MusicFragment extends Fragment {

    /**
     * Static, so every instance shares these players. Each onCreateView creates new players and
     * assigns them here, and onDestroyView releases them.
     */
    public static MediaPlayer mediaPlayerforshankh = null, mediaPlayerforbell = null, mediaPlayerforbell1 = null;

    /**
     * Lamp path coordinates, computed in onCreateView from the width and height fields and
     * lampheight.
     */
    int yl0, yl1, yl2, yl3;
    /**
     * Lamp and flame top margins for each step of Task, filled at indices 5 through mparts.
     */
    int yy[] = new int[361];
    int yyf[] = new int[361];
    /**
     * x0 and y0 start at zero; dxf is the left offset that centres the flame over the lamp, half
     * the width difference, so a 100 px lamp and a 40 px flame give 30.
     */
    int x0 = 0, y0 = 0, dxf = 0;
    /**
     * Index into flameframes, stepped by FlameFlickerTask through 0..5.
     */
    int frameindex = 0;
    /**
     * Task's last step; Task turns by 360 / (mparts / 8) degrees per step, which is 36 degrees
     * with 80.
     */
    int mparts = 80;
    int lampint;
    /**
     * Grows by 51 on each flower throw, so it is even on the first, third, fifth throw and so on;
     * only then is the arc size in xlast and ylast recomputed.
     */
    int flowerint;
    int ylastforflowericon;
    Button lamp, flame0;
    FragmentManager fm;
    /**
     * LampPositionUpdater changes the lamp layout only while this is true.
     */
    Boolean running = true;
    /**
     * Flower buttons fl0..fl50, one slot each, filled by createflowerbutton.
     */
    Button[] FL = new Button[51];
    /**
     * Per-flower throw animations; a slot stays null until a throw assigns it, which is why each
     * clearing loop checks for null.
     */
    Animation[] animation = new Animation[51];
    /**
     * Lamp and flame left margins for each Task step, paired with yy and yyf.
     */
    int[] xx = new int[361];
    int[] xxf = new int[361];
    public int counter = 0;

    RelativeLayout rlayout;
    /**
     * Selects the flower drawable for the next throw and cycles 0..5.
     */
    private int Flower_Count = 0;
    /**
     * xlast and ylast are the width and peak height of the flower arc.
     */
    int xl1, xl0, xl2, xl3, xlast, ylast;

    /**
     * Toggle states for the lamp, flower and shankh buttons; each click flips one.
     */
    private boolean divo_click = false;
    private boolean flower_click = false;
    private boolean shankh_click = false;
    Button Button_Lamp;

    //varible for chalisa
    private ImageView my_img;
    /**
     * Static and rebuilt in every onCreateView, so all instances share the page list and the
     * current index cur.
     */
    public static Integer[] imagelist;
    private Uri uri;
    public static int cur;
    private String path;
    /**
     * Created in onCreateView before handlertoshow4item runs, as that method posts through it.
     */
    Handler handler;
    ImageView chalisapage;
    Button buttonforflame;

    //music variables
    Button Button_bell, Button_bell1,Shankh;

    //animations variable
    Animation animation_for_bellvisibilty, animation_for_bell_1_visibilty, animation_for_flowervisibilty, bell_animation, bell1_animation, flower_animation, shankh_animation;

    //size variable
    Button buttonlamp, Button_flower;
    /**
     * The lamp's and flame's layout params are kept as fields, so LampPositionUpdater can change
     * their margins later.
     */
    RelativeLayout.LayoutParams para, paraflame, paraforflowericon;

    //Flower position
    float flowerheight, flowerwidth, lampheight, lampwidth, flamewidth, flameheight, flowericonheight, flowericonwidth;

    //width and height of the screen
    int width, height;

    /**
     * Set to 0.6 of half the width, i.e. 30 percent of it: a width of 1000 gives 300.
     */
    double radius = 0;//radius of the lamp path

    //flame image
    private ImageView my_flam;

    //application context
    private Context context;

    //variables for lamp flame animation handler for flame blenking
    Handler flamehandler;
    Handler handler2;
    Runnable local1;

    //flame frames
    int[] flameframes = {R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4, R.drawable.f5, R.drawable.f6,
            R.drawable.f7};

    //for sounds soundManager
    SoundManager soundbell;
    /**
     * bellsound is the id returned by SoundManager.load; both bell listeners pass it to play.
     */
    int bellsound, handler2time = 0;

    RelativeLayout lampflame;
    /**
     * Recreated each time the lamp is switched on.
     */
    MyAnimation myanim;

    // Flower animation
    ObjectAnimator anim;

    /**
     * Builds the view, places lamp and flame, creates players and sounds, wires the listeners and
     * starts the page and flicker timers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_music, container, false);

        //Flower height and automatically get the changing coordinates according to RelativeLayout
        chalisapage = (ImageView) rootView.findViewById(R.id.imgview);
        Resources res = getResources();
        flowerheight =  res.getDimension(R.dimen.flower_height);
        flowerwidth = res.getDimension(R.dimen.flower_width);
        rlayout = (RelativeLayout) rootView.findViewById(R.id.image);
        Button_flower = (Button) rootView.findViewById(R.id.flowericon);

        //Flag Buttons
        buttonlamp = (Button) rootView.findViewById (R.id.Buttonforother);
        buttonforflame = (Button) rootView.findViewById(R.id.Buttonforflame);
        buttonlamp.setBackgroundResource(R.drawable.divado_normal);
        lamp = (Button) rootView.findViewById(R.id.lamp);
        flame0 = (Button) rootView.findViewById(R.id.flame);
        my_flam = (ImageView) rootView.findViewById(R.id.My_flam);

        //music button
        Shankh = (Button) rootView.findViewById(R.id.shankhicon);
        Button_bell1 = (Button) rootView.findViewById(R.id.bellicon1);
        Button_bell = (Button) rootView.findViewById(R.id.bellicon);
        // setting size to lamp
        my_img = (ImageView) rootView.findViewById(R.id.My_img);
        lampheight = res.getDimension(R.dimen.lamp_height);
        lampwidth = res.getDimension(R.dimen.lamp_width);
        flameheight = res.getDimension(R.dimen.flame_height);
        flamewidth = res.getDimension(R.dimen.flame_width);
        // Worked example with width 1000, height 1600 and lamp 100x100: xl0 = 450, xl1 = 150, xl3
        // = 750, yl0 = 960 - 100 = 860, yl2 = 400 - 100 = 300; height * 3 / 5 and height / 4 use
        // integer division before the float lamp height is taken away.
        radius = 0.6 * width / 2;
        xl0 = (int) ((width - lampwidth) / 2);
        xl1 = (int) (xl0 - radius);
        xl2 = xl0;
        xl3 = (int) (xl0 + radius);
        yl0 = (int) (height * 3 / 5 - lampheight);
        yl2 = (int) (height / 4 - lampheight);
        yl1 = (int) ((yl1 + yl2) / 2 - lampheight);
        yl3 = yl1;
        lampflame = (RelativeLayout) rootView.findViewById(R.id.lampflame);
        para = new RelativeLayout.LayoutParams((int) lampwidth, (int) lampheight);
        // The lamp is placed at xl0, with its top at the layout height minus the lamp height.
        para.setMargins(xl0, (int) (rlayout.getHeight() - lampheight), 0, 0);
        lamp.setLayoutParams(para);
        // Same value as lampwidth and flamewidth give, read again from the dimension resources.
        dxf = (int) (res.getDimension(R.dimen.lamp_width) - res.getDimension(R.dimen.flame_width)) / 2;

        paraflame = new RelativeLayout.LayoutParams((int) flamewidth, (int) flameheight);
        // The flame sits directly above the lamp: shifted right by dxf, with its top one flame
        // height above the lamp's top.
        paraflame.setMargins(xl0 + dxf, (int) (rlayout.getHeight() - lampheight - flameheight), 0, 0);

        flame0.setLayoutParams(paraflame);

        //all animations search here...
        context = AppContext.getContext();
        shankh_animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.shankh_flower_animation);
        // Each new view creates three fresh players in the static fields, replacing whatever they
        // held; onDestroyView releases them.
        mediaPlayerforshankh = MediaPlayer.create(getActivity(), R.raw.sankha);
        bell1_animation = AnimationUtils.loadAnimation(context, R.anim.bellanimation);
        mediaPlayerforbell = MediaPlayer.create(context, R.raw.bell);
        bell_animation = AnimationUtils.loadAnimation(context, R.anim.bellanimation);
        mediaPlayerforbell1 = MediaPlayer.create(context, R.raw.bell);

        //image for the chalisa

        cur = 0;
        imagelist = new Integer[10];
        imagelist[0] = R.drawable.img_01;
        imagelist[1] = R.drawable.img_02;
        imagelist[2] = R.drawable.img_03;
        imagelist[3] = R.drawable.img_04;
        imagelist[4] = R.drawable.img_05;
        imagelist[5] = R.drawable.img_06;
        imagelist[6] = R.drawable.img_07;
        imagelist[7] = R.drawable.img_08;
        imagelist[8] = R.drawable.img_09;
        imagelist[9] = R.drawable.img_10;
        chalisapage.setImageResource(imagelist[cur]);
        //AudioFile
        path = "android.resource://" + getActivity().getPackageName() + "/" + String.valueOf(R.raw.shani_chalisa);
        uri = Uri.parse(path);
        // ImageClickListener shows SetDFragment through this manager.
        fm = getActivity().getSupportFragmentManager();
        // Fills FL before FlowerClickListener can run, since that listener indexes all 51 slots.
        createflowerbutton(rootView);
        // handlertoshow4item posts through this Handler too, so onDestroyView removes every task
        // that ImageCycler and ShowItemsTask have left.
        handler = new Handler();
        // The first page change comes after ten seconds; ImageCycler then reposts itself.
        handler.postDelayed(new ImageCycler(), 10000);

        //imagelistener and showing the dialog fragment
        chalisapage.setOnClickListener(new ImageClickListener());
        //call the sound manager
        soundbell = new SoundManager(context);
        bellsound = soundbell.load(R.raw.bell);

        //adding click listner and animations listener
        //click listener....
        Button_bell.setOnClickListener(new BellClickListener());
        Button_bell1.setOnClickListener(new Bell1ClickListener());
        Shankh.setOnClickListener(new ShankhClickListener());
        flower_animation = AnimationUtils.loadAnimation(getActivity(),R.anim.shankh_flower_animation);
        Button_flower.setOnClickListener(new FlowerClickListener());

        // Must come after handler is assigned above, since it posts through it.
        handlertoshow4item();

        // Creates flamehandler, which onDestroyView later clears.
        handler_for_flame();

        buttonlamp.setOnClickListener(new LampClickListener());
        return rootView;
    }

    /**
     * ImageCycler and FlameFlickerTask each repost themselves, so without removing their callbacks
     * they would keep running and touch views after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timers and players belong to this view: a new view makes its own.
        handler.removeCallbacksAndMessages(null);
        flamehandler.removeCallbacksAndMessages(null);
        mediaPlayerforshankh.release();
        mediaPlayerforbell.release();
        mediaPlayerforbell1.release();
        // Releases the SoundManager pool holding the bell sound.
        soundbell.soundPool.release();
    }
        /**
         * Hides the two views that MyAnimation moves, without clearing the animation.
         */
        private void stopMyAnimation(){
        my_img.setVisibility(View.INVISIBLE);
        my_flam.setVisibility(View.INVISIBLE);
        }
        private void startMyAnimation(){}

        /**
         * Maps layout ids fl0..fl50 onto FL[0]..FL[50], the array's 51 slots.
         */
        public void createflowerbutton(View rootView){
        // adding flower button to the array
        FL[0] = (Button) rootView.findViewById(R.id.fl0);
        FL[1] = (Button) rootView.findViewById(R.id.fl1);
        FL[2] = (Button) rootView.findViewById(R.id.fl2);
        FL[3] = (Button) rootView.findViewById(R.id.fl3);
        FL[4] = (Button) rootView.findViewById(R.id.fl4);
        FL[5] = (Button) rootView.findViewById(R.id.fl5);
        FL[6] = (Button) rootView.findViewById(R.id.fl6);
        FL[7] = (Button) rootView.findViewById(R.id.fl7);
        FL[8] = (Button) rootView.findViewById(R.id.fl8);
        FL[9] = (Button) rootView.findViewById(R.id.fl9);
        FL[10] = (Button) rootView.findViewById(R.id.fl10);
        FL[11] = (Button) rootView.findViewById(R.id.fl11);
        FL[12] = (Button) rootView.findViewById(R.id.fl12);
        FL[13] = (Button) rootView.findViewById(R.id.fl13);
        FL[14] = (Button) rootView.findViewById(R.id.fl14);
        FL[15] = (Button) rootView.findViewById(R.id.fl15);
        FL[16] = (Button) rootView.findViewById(R.id.fl16);
        FL[17] = (Button) rootView.findViewById(R.id.fl17);
        FL[18] = (Button) rootView.findViewById(R.id.fl18);
        FL[19] = (Button) rootView.findViewById(R.id.fl19);
        FL[20] = (Button) rootView.findViewById(R.id.fl20);
        FL[21] = (Button) rootView.findViewById(R.id.fl21);
        FL[22] = (Button) rootView.findViewById(R.id.fl22);
        FL[23] = (Button) rootView.findViewById(R.id.fl23);
        FL[24] = (Button) rootView.findViewById(R.id.fl24);
        FL[25] = (Button) rootView.findViewById(R.id.fl25);
        FL[26] = (Button) rootView.findViewById(R.id.fl26);
        FL[27] = (Button) rootView.findViewById(R.id.fl27);
        FL[28] = (Button) rootView.findViewById(R.id.fl28);
        FL[29] = (Button) rootView.findViewById(R.id.fl29);
        FL[30] = (Button) rootView.findViewById(R.id.fl30);
        FL[31] = (Button) rootView.findViewById(R.id.fl31);
        FL[32] = (Button) rootView.findViewById(R.id.fl32);
        FL[33] = (Button) rootView.findViewById(R.id.fl33);
        FL[34] = (Button) rootView.findViewById(R.id.fl34);
        FL[35] = (Button) rootView.findViewById(R.id.fl35);
        FL[36] = (Button) rootView.findViewById(R.id.fl36);
        FL[37] = (Button) rootView.findViewById(R.id.fl37);
        FL[38] = (Button) rootView.findViewById(R.id.fl38);
        FL[39] = (Button) rootView.findViewById(R.id.fl39);
        FL[40] = (Button) rootView.findViewById(R.id.fl40);
        FL[41] = (Button) rootView.findViewById(R.id.fl41);
        FL[42] = (Button) rootView.findViewById(R.id.fl42);
        FL[43] = (Button) rootView.findViewById(R.id.fl43);
        FL[44] = (Button) rootView.findViewById(R.id.fl44);
        FL[45] = (Button) rootView.findViewById(R.id.fl45);
        FL[46] = (Button) rootView.findViewById(R.id.fl46);
        FL[47] = (Button) rootView.findViewById(R.id.fl47);
        FL[48] = (Button) rootView.findViewById(R.id.fl48);
        FL[49] = (Button) rootView.findViewById(R.id.fl49);
        FL[50] = (Button) rootView.findViewById(R.id.fl50);
    }
        /**
         * Posts ShowItemsTask once, two seconds after the call.
         */
        public void handlertoshow4item() {
        handler.postDelayed(new ShowItemsTask(), 2000);
    }
        //Handler for the flame of lamp
        public void handler_for_flame(){
        flamehandler = new Handler();
        flamehandler.postDelayed(new FlameFlickerTask(), 250);//first frame change after .25 sec
    }

        /**
         * Alternate clicks start and pause the shankh; pause keeps the playback position, so the
         * next start resumes from there.
         */
        class ShankhClickListener implements View.OnClickListener{
        public void onClick(View v) {
            if (shankh_click == true) {
                shankh_click = false;
                Shankh.clearAnimation();
                mediaPlayerforshankh.pause();

            } else {
                Shankh.startAnimation(shankh_animation);
                mediaPlayerforshankh.start();
                shankh_click = true;
            }
        }
    }
        /**
         * Each tap restarts the bell animation and plays the pooled bell sound through
         * SoundManager, not through the MediaPlayer fields.
         */
        class Bell1ClickListener implements View.OnClickListener{
        public void onClick(View v) {

            Button_bell1.startAnimation(bell1_animation);
            soundbell.play(bellsound);
        }
    }
        /**
         * Alternate clicks throw the flowers and then clear them. Each throw first sets the next
         * drawable on every flower, then advances Flower_Count.
         */
        class FlowerClickListener implements View.OnClickListener{
        public void onClick(View v) {

            if (flower_click == true) {
                flower_click = false;
                // agar phool pramit haa to
                for (int i = 0; i <= 50; i++) {
                    if (animation[i] != null) {
                        FL[i].clearAnimation();
                    }
                }
            } else {
                //pahli bar
                flower_click = true;
                // These names are only labels for the six values of Flower_Count (0..5), and each
                // value picks one flower drawable.
                int head = 0, body = 1, tail = 2, wings = 3, fullflower = 4, leaf = 5;

                //this loop is for view different different picture from flower(pileimage)
                for(int i=0;i<=50;i++){
                    // Flower_Count 0 through 5 map to flower1 through flower6.
                    if (Flower_Count == head) {
                        FL[i].setBackgroundResource(R.drawable.flower1);
                    } else if (Flower_Count == body) {
                        FL[i].setBackgroundResource(R.drawable.flower2);
                    } else if (Flower_Count == tail) {
                        FL[i].setBackgroundResource(R.drawable.flower3);
                    } else if (Flower_Count == wings) {
                        FL[i].setBackgroundResource(R.drawable.flower4);
                    } else if (Flower_Count == fullflower) {
                        FL[i].setBackgroundResource(R.drawable.flower5);
                    } else if (Flower_Count == leaf) {
                        FL[i].setBackgroundResource(R.drawable.flower6);
                    }
                }

                //this is switch condition for going to start if Flower_Count == leaf
                if (Flower_Count == leaf) {
                    Flower_Count = head;

                } else {
                    Flower_Count = Flower_Count + 1;
                }
                // Stops any earlier animations before new ones are started on the same buttons.
                for (int i = 0; i <= 50; i++) {
                    if (animation[i] != null) {
                        FL[i].clearAnimation();
                    }
                }

                //Animation Start after the first click
                if (flowerint % 2 == 0) {

                    // The icon animates and the arc size is measured here only on even flowerint.
                    // xlast is the layout width less one flower, so the last flower ends inside
                    // the layout. ylast is the height less one flower and the lamp.
                    Button_flower.startAnimation(flower_animation);
                    xlast = (int) (rlayout.getWidth() - flowerwidth);
                    ylast = (int) (rlayout.getHeight() - flowerheight - lampheight);
                }

                // Indices 0-15 and 35-50 are animated in the first block, and even indices also in
                // the second. The second block replaces the animation of the even ones, and the
                // odd indices 17..33 are not moved.
                for (int i = 0; i <= 50; i++) {
                    flowerint = flowerint + 1;
                    if ((i < 16) || (i > 34)) {
                        // Spreads the flowers evenly across xlast with integer division: xlast
                        // 1000 and i = 10 give 200.
                        int xpoint = i * xlast / 50;
                        // All types are absolute and X stays at xpoint, so each flower drops
                        // straight down along a parabola that is 0 at both ends and ylast at the
                        // middle. For example, with xlast 1000 and ylast 800: x = 0 gives 0, x =
                        // 250 gives 600, and x = 500 gives 800. The product is a long, as on a
                        // large screen ylast * xlast * xlast outgrows an int.
                        animation[i] = new TranslateAnimation(0, xpoint, 0, xpoint, 0, 0.0f, 0, -((long) ylast * (xpoint - xlast / 2) * (xpoint - xlast / 2) * 4 / (xlast * xlast)) + ylast);
                        // 3500 ms per throw; fill-after keeps each flower at the end of its arc.
                        animation[i].setDuration(3500);
                        FL[i].startAnimation(animation[i]);
                        animation[i].setFillAfter(true);
                        FL[i].setVisibility(View.GONE);
                    }
                    if (i % 2 == 0) {
                        // Same path and timing as above, rebuilt for every even index.
                        int xpoint = i * xlast / 50;
                        animation[i] = new TranslateAnimation(0, xpoint, 0, xpoint, 0, 0.0f, 0, -((long) ylast * (xpoint - xlast / 2) * (xpoint - xlast / 2) * 4 / (xlast * xlast)) + ylast);
                        animation[i].setDuration(3500);
                        FL[i].startAnimation(animation[i]);
                        animation[i].setFillAfter(true);
                        FL[i].setVisibility(View.GONE);

                    }
                }
            }
        }
    }
        /**
         * Toggles the lamp. Switching it on swaps in the clicked drawable, hides the static flame
         * and starts a shared MyAnimation on the lamp and flame images. Switching it off reverses
         * each of these steps.
         */
        class LampClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            if (divo_click == true) {
                divo_click = false;
                buttonlamp.setBackgroundResource(R.drawable.divado_normal);
                buttonforflame.setVisibility(View.VISIBLE);
                my_flam.clearAnimation();
                my_img.clearAnimation();
                my_flam.setVisibility(View.GONE);
                my_img.setVisibility(View.GONE);

            } else {
                divo_click=true;
                buttonlamp.setBackgroundResource(R.drawable.divado_click);
                buttonforflame.setVisibility(View.GONE);
                // Radius 150, in pixels, of the circle both images follow.
                myanim = new MyAnimation(my_img, 150);
                myanim.setAnimationListener(new EmptyAnimationListener());
                // One circle every six seconds, repeated without end until clearAnimation is
                // called when the lamp is switched off.
                myanim.setDuration(6000);
                myanim.setStartOffset(-10);
                myanim.setFillAfter(true);
                myanim.setFillEnabled(true);
                myanim.setRepeatCount(Animation.INFINITE);
                myanim.setRepeatMode(Animation.RESTART);
                myanim.setInterpolator(new LinearInterpolator());
                // Both views share one instance, so they move in step.
                my_flam.setAnimation(myanim);
                my_img.setAnimation(myanim);
                my_flam.setVisibility(View.VISIBLE);
                my_img.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Satisfies the listener interface with no reactions.
         */
        class EmptyAnimationListener implements Animation.AnimationListener {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        }
    }

        /**
         * Slides each button in from one button width off its start position over 500 ms. The bell
         * and shankh start to the left and bell1 and the flower to the right. The buttons are then
         * made visible.
         */
        class ShowItemsTask implements  Runnable{
            public void run() {
                animation_for_bellvisibilty = new TranslateAnimation(
                        -getResources().getDimension(R.dimen.bell_icon_width), 0, 0, 0);
                animation_for_bellvisibilty.setDuration(500);
                animation_for_bellvisibilty.setInterpolator(new AccelerateDecelerateInterpolator());
                Button_bell.startAnimation(animation_for_bellvisibilty);
                animation_for_bellvisibilty.setFillEnabled(true);
                animation_for_bellvisibilty.setFillAfter(true);

                animation_for_bell_1_visibilty = new TranslateAnimation(
                        getResources().getDimension(R.dimen.bell_icon_width), 0, 0, 0);
                animation_for_bell_1_visibilty.setDuration(500);
                animation_for_bell_1_visibilty.setInterpolator(new AccelerateDecelerateInterpolator());
                Button_bell1.startAnimation(animation_for_bell_1_visibilty);
                animation_for_bell_1_visibilty.setFillEnabled(true);
                animation_for_bell_1_visibilty.setFillAfter(true);

                TranslateAnimation animation_for_shankhvisibilty = new TranslateAnimation(
                        -getResources().getDimension(R.dimen.shankh_icon_width), 0, 0, 0);
                animation_for_shankhvisibilty.setDuration(500);
                animation_for_shankhvisibilty.setInterpolator(new AccelerateDecelerateInterpolator());
                Shankh.startAnimation(animation_for_shankhvisibilty);
                animation_for_shankhvisibilty.setFillEnabled(true);
                animation_for_shankhvisibilty.setFillAfter(true);

                animation_for_flowervisibilty = new TranslateAnimation(
                        getResources().getDimension(R.dimen.flower_icon_width), 0, 0, 0);
                animation_for_flowervisibilty.setDuration(500);
                animation_for_flowervisibilty.setInterpolator(new AccelerateDecelerateInterpolator());
                Button_flower.startAnimation(animation_for_flowervisibilty);
                animation_for_flowervisibilty.setFillEnabled(true);
                animation_for_flowervisibilty.setFillAfter(true);

                Button_bell.setVisibility(View.VISIBLE);
                Button_bell1.setVisibility(View.VISIBLE);
                Button_flower.setVisibility(View.VISIBLE);
                Shankh.setVisibility(View.VISIBLE);
            }
        }
        /**
         * If MainActivity.mp is playing it is paused and myvalue is cleared, which also stops
         * ImageCycler from turning pages. The dialog fragment is then shown.
         */
        class ImageClickListener implements View.OnClickListener {

            public void onClick(View v) {
                if (MainActivity.mp.isPlaying()) {
                    MainActivity.mp.pause();
                    MainActivity.myvalue = false;
                }
                new SetDFragment().show(fm, "Dialog Fragment");
            }
        }
        /**
         * Reposts itself first, so the flicker goes on at 100 ms per frame. Six frames make a
         * cycle of 0.6 s, shown on the flame button, the static flame and the circling flame.
         */
        class FlameFlickerTask implements Runnable{
            public void run() {
                flamehandler.postDelayed(this, 100);
                buttonforflame.setBackgroundResource(flameframes[frameindex]);
                flame0.setBackgroundResource(flameframes[frameindex]);
                my_flam.setBackgroundResource(flameframes[frameindex]);
                // frameindex stays within 0..5 after this step, so flameframes[frameindex] is always
                // in range.
                if (frameindex < 6) {
                    frameindex++;
                }
                if (frameindex == 6) {
                    frameindex = 0;
                }
            }
        }
        /**
         * Each step computes a lamp and flame position and posts LampPositionUpdater to handler.
         */
        class Task implements Runnable {
                /*
                 *  Computes lamp and flame positions on a circular path,
                 *  posting a layout update after each step.
                 */
            public void run() {
                for (int i = 5; i <= mparts; i++) {
                    // Integer arithmetic: mparts / 8 is 10, so i = 5 gives 180 degrees and i = 6
                    // gives 216.
                    double angle = Math.toRadians(i * 360 / (mparts / 8));//for circular here
                    // At angle 0 the lamp's top is the layout height minus the lamp height, and at
                    // 180 degrees it is 2 * radius higher; x swings radius either side of xl0.
                    xx[i] = (int) (xl0 - radius * Math.sin(angle));
                    yy[i] = (int) (rlayout.getHeight() - radius - lampheight + radius * Math.cos(angle));
                    xxf[i] = xx[i] + dxf;
                    // The flame's top sits one flame height above the lamp's.
                    yyf[i] = (int) (yy[i] - flameheight);
                    try {
                        // Blocks whichever thread runs Task for one second per step, 76 steps in
                        // all.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The layout change is posted, so it runs on handler's thread and not on the
                    // one running this loop.
                    handler.post(new LampPositionUpdater());

                }
            }

            /**
             * Copies the index-0 stored positions into the lamp and flame params, and sets the
             * lamp's params again so it is laid out anew.
             */
            class LampPositionUpdater implements Runnable {
                public void run() {
                    if (running == true) {
                        para.setMargins(xx[0], yy[0], 0, 0);
                        paraflame.setMargins(xxf[0], yyf[0], 0, 0);
                        lamp.setLayoutParams(para);
                    }
                }
            }

        }
        /**
         * Advances the page only while MainActivity.myvalue is true, wrapping from index 9 to 0.
         * It reposts itself every ten seconds in either case.
         */
        class ImageCycler implements Runnable{
            public void run() {
                if (MainActivity.myvalue == true) {
                    cur++;
                    if (cur > imagelist.length - 1) {
                        cur = 0;
                    }
                    chalisapage.setImageResource(imagelist[cur]);
                }
                handler.postDelayed(this, 10000);
            }
        }
        /**
         * Same as Bell1ClickListener, for the other bell button.
         */
        class BellClickListener implements View.OnClickListener{
            public void onClick(View v) {
                Button_bell.startAnimation(bell_animation);
                soundbell.play(bellsound);
            }
        }
        /**
         * Moves a view along a circle around its own centre. Each frame's matrix holds the whole
         * offset from the centre to the current circle point, negated, so it depends on the time
         * alone and one instance can move two views together.
         */
        public class MyAnimation extends Animation {

            /**
             * cx and cy are the centre of the circle, taken from the view given to the constructor
             * when initialize runs.
             */
            private View view;
            private float cx;
            private float cy;
            private float radius;

            public MyAnimation(View view, float radius) {
                this.view = view;
                this.radius = radius;
            }

            @Override
            public boolean willChangeBounds() {
                // Returning true tells the framework that this animation may move the view outside
                // its bounds.
                return true;
            }

            @Override
            public void initialize(int width, int height, int parentWidth,
                                   int parentHeight) {
                // The view's centre in parent coordinates: left edge plus half the width passed
                // in.
                cx = view.getLeft() + (width / 2);
                cy = view.getTop() + (height / 2);
            }

            @Override
            protected void applyTransformation(float interpolatedTime,
                                               Transformation t) {
                // Nothing is applied at time 0.
                if (interpolatedTime == 0f)
                    return;

                // 0..1 to 0..360, offset by 90 degrees.
                float angle = (interpolatedTime * 360f + 90) % 360f;
                // Worked example: at time 0.25 the angle is 180, the point is (cx - r, cy), so the
                // translation is (r, 0). At 0.5 the angle is 270, the point is (cx, cy - r), and
                // the translation is (0, r).
                float angleRad = (float) Math.toRadians(angle);

                float x = (float) (cx + radius * Math.cos(angleRad));
                float y = (float) (cy + radius * Math.sin(angleRad));
                float dx = cx - x;
                float dy = cy - y;
                t.getMatrix().setTranslate(dx, dy);
            }
        }

}
