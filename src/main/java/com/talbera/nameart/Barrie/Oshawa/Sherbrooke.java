package com.talbera.nameart.Barrie.Oshawa;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talbera.nameart.Barrie.StCatharines;
import com.talbera.nameart.R;
import com.talbera.nameart.StJohns.Cambridge;
import com.talbera.nameart.Surrey.Calgaray;

import java.util.ArrayList;

/**
 * Frame picker of the editor. Each item shows its preview from the assets; a tap stores the
 * item's index and renders the name again. Burlington and GreaterSudbury change only the id
 * that is stored.
 */
public class Sherbrooke extends RecyclerView.Adapter<Sherbrooke.MyViewHolder> {
    ArrayList<Calgaray> arrayList;
    Context mContext;
    Cambridge appPrefs;

    public Sherbrooke(ArrayList<Calgaray> arrayList, Context mContext) {
        this.arrayList = arrayList;
        this.mContext = mContext;
        appPrefs = new Cambridge(mContext);
    }

    /**
     * Subclasses override this to choose which setting a tap writes. The id is the item's list
     * position as text.
     */
    protected void setId(String id) {
        appPrefs.setFrameId(id);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_adapter, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            Calgaray item = arrayList.get(position);
            // The asset path is rootDirName/dirName/imageName. A missing or undecodable asset is
            // only logged, and this holder's preview is not set.
            holder.ThemePreviewImage.setImageBitmap(BitmapFactory.decodeStream(mContext.getAssets().open(item.getRootDirName() + "/" + item.getDirName() + "/" + item.getImageName())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The position travels in the tag as text, e.g. position 1 becomes "1", the same form the
        // settings keep.
        holder.ThemePreviewImage.setTag(position + "");
        holder.ThemePreviewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The index is stored before the render, so the render draws with the new
                    // choice.
                    setId(v.getTag().toString());
                    StCatharines.DoMasking(appPrefs.getUserName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ThemePreviewImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            ThemePreviewImage = (ImageView) itemView.findViewById(R.id.ThemePreviewImage);
        }
    }
}
