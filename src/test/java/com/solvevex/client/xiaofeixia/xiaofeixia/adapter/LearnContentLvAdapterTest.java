/*
 * Builds LearnContentLvAdapter in a bare activity, loads four posts parsed from JSON and inspects
 * the view each position produces. The posts cover four cases: an info-channel row, an audio post
 * with top, tag, official and new flags, a training post with a category and five images, and an
 * event post with a video. Together they reach each row layout and media branch once.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.adapter;

import android.text.Spanned;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.MyImgSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The rows of the post lists: the zixun row for "info", the other row with its media. */
@RunWith(RobolectricTestRunner.class)
public class LearnContentLvAdapterTest {
    /**
     * Gson's fromJson parses leniently, so unquoted names and single-quoted strings are accepted
     * here.
     */
    private static final String POSTS = "["
            + "{postId:1,channelCode:'info',title:'资讯一',viewCount:7,attachments:[{type:'image',thumbnail:'a'}]},"
            + "{postId:2,channelCode:'any',title:'T',topFlag:1,tags:[2,3],userOfficial:1,nickName:'侠',excerpt:'摘要',"
            + "isNew:1,attachments:[{type:'audio',title:'歌',duration:125}]},"
            + "{postId:3,channelCode:'training',title:'课',category:'产品知识',attachments:[{type:'image'},{type:'image'},"
            + "{type:'image'},{type:'image'},{type:'image'}]},"
            + "{postId:4,channelCode:'event',title:'V',attachments:[{type:'video',thumbnail:'v'}]}]";

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void eachKindOfRowShowsItsParts() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LearnContentLvAdapter adapter = new LearnContentLvAdapter(activity, "培训", 480);
        List<JianghuPostListInfo> posts = new Gson().fromJson(POSTS, new TypeToken<List<JianghuPostListInfo>>() {
        }.getType());
        // The rows are loaded through addRefreshData before any getView call.
        adapter.addRefreshData(posts);
        ListView parent = new ListView(activity);

        // A null convertView makes each call inflate a new row, so one position's state cannot
        // carry into another.
        View zixun = adapter.getView(0, null, parent);
        assertEquals("资讯一", text(zixun, R.id.tv_zixuntitle));
        // The info row shows a single space for the time, since this post has no time field.
        assertEquals(" ", text(zixun, R.id.tv_time));
        assertEquals("7", text(zixun, R.id.tv_read_count));
        // The delete and collect controls are hidden on the info row.
        assertEquals(View.GONE, shown(zixun, R.id.rl_delete_collect));

        View audio = adapter.getView(1, null, parent);
        // Spaces pad the title on both sides, two before T and three after, and three MyImgSpan
        // images sit on them for this post's flags.
        assertEquals("  T   ", text(audio, R.id.tv_title));
        Spanned title = (Spanned) ((TextView) audio.findViewById(R.id.tv_title)).getText();
        assertEquals(3, title.getSpans(0, title.length(), MyImgSpan.class).length);
        assertEquals("侠  ", text(audio, R.id.tv_egentname));
        assertEquals("摘要", text(audio, R.id.tv_content));
        assertEquals(View.VISIBLE, shown(audio, R.id.iv_isnew));
        assertEquals(View.VISIBLE, shown(audio, R.id.rl_music));
        assertEquals("歌", text(audio, R.id.tv_music_content));
        // The 125-second duration shows as minutes and seconds: 125 / 60 = 2 and 125 % 60 = 5.
        assertEquals("2'5\"", text(audio, R.id.tv_music_size));

        View images = adapter.getView(2, null, parent);
        // A training post puts its category in brackets before the title, and hides the author
        // line and the excerpt.
        assertEquals("[产品知识] 课", text(images, R.id.tv_title));
        assertEquals(View.GONE, shown(images, R.id.ll_egent));
        assertEquals(View.GONE, shown(images, R.id.tv_content));
        GridView grid = images.findViewById(R.id.gv_pic);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Five images give a grid of three cells, and the third cell carries the total, 共5张.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("共5张", text(grid.getAdapter().getView(2, null, grid), R.id.tv_piccount));

        View video = adapter.getView(3, null, parent);
        // A video shows the single media frame instead of the grid or the audio bar.
        assertEquals(View.VISIBLE, shown(video, R.id.rl_iv_media));
        assertEquals(View.GONE, shown(video, R.id.gv_pic));
        assertEquals(View.GONE, shown(video, R.id.rl_music));
    }
}
