/*
 * Loads drawing assets from the app's assets through GameView.CTX: bitmaps and typefaces by file
 * name, and vector shapes as Android Path objects read from a binary vec format or a text format.
 * Shape loaders hand back per-path fill colors through the static COLORS field rather than
 * returning them, so a caller must read COLORS right after the loader call, before another loader
 * overwrites it. GetPathFromVecFile and GetPathFromTxtFile cache paths and colors per file name,
 * while the PathInfor, noise and PathData loaders reread the asset on every call. Caught
 * IOExceptions are printed, not thrown, so callers can get partial or null results.
 */
package res;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.Typeface;

import game.GameView;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import models.PathInfor;

import paths.PathData;
import paths.PathDataArray;
import paths.PathItem;

public class ResHandler {

    /**
     * Colors of the most recent shape load, index-aligned with its Path array. GetPathFromVecFile,
     * GetPathFromTxtFile, GetPathFromString, GetPathInforFromVecFile and GetPathFromVecFileNoise
     * set it; the other loaders leave it unchanged.
     */
    public static int[] COLORS;

    private static Map<String,Bitmap> BMPS = new HashMap<>();
    private static Map<String,Typeface> TFS = new HashMap<>();
    /**
     * PATHS and MAPCOLORS are filled as a pair under the same file name, so a cache hit can put
     * that file's colors back into COLORS.
     */
    private static Map<String,Path[]>PATHS=new HashMap<>();
    private static Map<String,int[]> MAPCOLORS=new HashMap<>();
    /**
     * Returns the cached bitmap or decodes the asset once. If opening fails it returns null and
     * caches nothing, so the next call tries again.
     */
    public static Bitmap GetBitmap(String bmpFile){
        Bitmap bmp=BMPS.get(bmpFile);
        if(bmp==null){
            try (BufferedInputStream in=new BufferedInputStream(GameView.CTX.getAssets().open(bmpFile))) {
                bmp= BitmapFactory.decodeStream(in);
                BMPS.put(bmpFile,bmp);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bmp;
    }
    public static Typeface GetTypeface(String tfFile){
        Typeface tf=TFS.get(tfFile);
        if(tf==null){
            tf=Typeface.createFromAsset(GameView.CTX.getAssets(),tfFile);
            TFS.put(tfFile,tf);
        }
        return tf;
    }

    /**
     * Vec layout, read big-endian: an int path count, then per path an int point count and an int
     * color, then per point float x, float y and an int op. Op 0 draws a line to the point, op 1
     * starts a subpath there, and any other op is skipped. Example: one path of three points
     * (0,0,op 1), (10,0,op 0), (10,10,op 0) gives the segments (0,0)-(10,0)-(10,10). COLORS is
     * reassigned on every call, including cache hits.
     */
    public static Path[] GetPathFromVecFile(String vecFile){
        Path[] paths=PATHS.get(vecFile);
        int[] colors=MAPCOLORS.get(vecFile);
        if(paths==null){

            try (DataInputStream di=new DataInputStream(GameView.CTX.getAssets().open(vecFile))) {
                int pSize, psSize,pId;
                float px,py;
                Path p;
                pSize=di.readInt();
                paths=new Path[pSize];
                colors=new int[pSize];
                for(int i=0;i<pSize;i++){
                    p=new Path();
                    paths[i]=p;
                    psSize=di.readInt();
                    colors[i]=di.readInt();
                    for(int j=0;j<psSize;j++){
                        px=di.readFloat();
                        py=di.readFloat();
                        pId=di.readInt();
                        if(pId==0){
                            p.lineTo(px,py);
                        }else if(pId==1){
                            p.moveTo(px,py);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            MAPCOLORS.put(vecFile,colors);
            PATHS.put(vecFile,paths);
        }
        COLORS=colors;
        return paths;
    }
    /**
     * Rejoins the text lines with the platform line separator so that GetPathFromString can split
     * them back the same way. On the first load, COLORS is null from the empty cache until the
     * parse sets it.
     */
    public static Path[] GetPathFromTxtFile(String txtFile){
        Path[] paths=PATHS.get(txtFile);
        COLORS=MAPCOLORS.get(txtFile);
        if(paths==null){
            try (DataInputStream di=new DataInputStream(GameView.CTX.getAssets().open(txtFile))) {
                String stData="",st;
                while((st=di.readLine())!=null){
                    stData+=st+System.getProperty("line.separator");
                }
                paths=GetPathFromString(stData);
                PATHS.put(txtFile,paths);
                // This must come after GetPathFromString, because that parse is what sets COLORS
                // to this file's colors.
                MAPCOLORS.put(txtFile,COLORS);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return paths;
    }

    public static Path[] GetPathFromString(String stData){
        String[] stDs=stData.split(System.getProperty("line.separator"));
        float px,py;
        int color=0;
        String[] pXY;
        Path p=null;
        List<Path> paths=new ArrayList<Path>();
        List<Integer> colors=new ArrayList<>();
        for (String s:stDs){
            s=s.trim();
            if(!s.isEmpty()){
                if(!s.contains(",")){
                    color=Integer.parseInt(s);
                    colors.add(color);
                    if(p!=null){
                        p.close();
                        p=null;
                    }
                }else{
                    pXY=s.split(",");
                    px=Float.parseFloat(pXY[0]);
                    py=Float.parseFloat(pXY[1]);
                    if(p==null){
                        p=new Path();
                        paths.add(p);
                        p.moveTo(px,py);
                    }else{
                        p.lineTo(px,py);
                    }
                }
            }
        }
        Path[] arrayPaths=new Path[paths.size()];
        COLORS=new int[colors.size()];
        for(int i=0;i<paths.size();i++){
            arrayPaths[i]=paths.get(i);
            COLORS[i]=colors.get(i);
        }
        return arrayPaths;
    }

    /**
     * Reads the vec layout into PathInfor objects and adds every point whatever its op. The op int
     * is still read so that the stream stays aligned on the next point. COLORS becomes null if the
     * asset cannot be opened.
     */
    public static List<PathInfor> GetPathInforFromVecFile(String vecFile){
        int pSize, psSize,pId;
        float px,py;
        PathInfor pathInfor;
        int[] colors = null;
        List<PathInfor> infors=new ArrayList<>();
        try (DataInputStream di=new DataInputStream(GameView.CTX.getAssets().open(vecFile))) {
            pSize=di.readInt();
            colors=new int[pSize];
            for(int i=0;i<pSize;i++){
                pathInfor=new PathInfor();
                infors.add(pathInfor);
                psSize=di.readInt();
                colors[i]=di.readInt();
                pathInfor.color=colors[i];
                for(int j=0;j<psSize;j++){
                    px=di.readFloat();
                    py=di.readFloat();
                    pathInfor.addPoint(px,py);

                    pId=di.readInt();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        COLORS=colors;
        return infors;
    }

    /**
     * Each new PathInfor takes the color from the most recent color line, or 0 if none came before
     * it. Unlike GetPathFromString, this leaves COLORS untouched.
     */
    public static List<PathInfor> GetPathInforFromString(String stData){
        String[] stDs=stData.split(System.getProperty("line.separator"));
        float px,py;
        int color=0;
        String[] pXY;
        PathInfor pathInfor=null;
        List<PathInfor> infors=new ArrayList<>();

        for (String s:stDs){
            s=s.trim();
            if(!s.isEmpty()){
                if(!s.contains(",")){
                    color=Integer.parseInt(s);
                    if(pathInfor!=null){
                        pathInfor.getPath().close();
                        pathInfor=null;
                    }
                }else{
                    pXY=s.split(",");
                    px=Float.parseFloat(pXY[0]);
                    py=Float.parseFloat(pXY[1]);
                    if(pathInfor==null){
                        pathInfor=new PathInfor();
                        pathInfor.color=color;
                        infors.add(pathInfor);
                        pathInfor.addPoint(px,py);
                    }else{
                        pathInfor.addPoint(px,py);
                    }
                }
            }
        }
        return infors;
    }

    /**
     * Nothing is cached, so each call gives new jitter. The offset rd.nextInt(8)-4 lies in -4..3,
     * so an interior x of 100 becomes a value from 96 to 103.
     */
    public static Path[] GetPathFromVecFileNoise(String vecFile){
        Path[] paths = null;
        int[] colors=null;
        Random rd=new Random();
        try (DataInputStream di=new DataInputStream(GameView.CTX.getAssets().open(vecFile))) {
            int pSize, psSize,pId;
            float px,py;
            Path p;
            pSize=di.readInt();
            paths=new Path[pSize];
            colors=new int[pSize];
            for(int i=0;i<pSize;i++){
                p=new Path();
                paths[i]=p;
                psSize=di.readInt();
                colors[i]=di.readInt();
                for(int j=0;j<psSize;j++){
                    px=di.readFloat();
                    py=di.readFloat();
                    // jitter every point except the first and the last
                    if(j>0&&j<psSize-1){
                        px+=rd.nextInt(8)-4;
                        py+=rd.nextInt(8)-4;
                    }
                    pId=di.readInt();
                    if(pId==0){
                        p.lineTo(px,py);
                    }else if(pId==1){
                        p.moveTo(px,py);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        COLORS=colors;
        return paths;
    }

    /**
     * Keeps the raw vec contents, including each point's op value. If reading fails partway, the
     * arrays keep their declared lengths, with null entries after the failure point.
     */
    public static PathDataArray GetPathDataArrayFromVecFile(String vecFile){
        PathDataArray pathDataArray=new PathDataArray();
        PathData pathData;
        PathItem pathItem;
        try (DataInputStream di=new DataInputStream(GameView.CTX.getAssets().open(vecFile))) {
            int pSize, psSize,pId,color;
            float px,py;
            pSize=di.readInt();
            pathDataArray.pathDatas=new PathData[pSize];
            for(int i=0;i<pSize;i++){
                pathData=new PathData();
                pathDataArray.pathDatas[i]=pathData;
                psSize=di.readInt();

                color=di.readInt();
                pathData.color=color;
                pathData.items=new PathItem[psSize];
                for(int j=0;j<psSize;j++){
                    px=di.readFloat();
                    py=di.readFloat();
                    pId=di.readInt();
                    pathItem=new PathItem(px,py,pId);
                    pathData.items[j]=pathItem;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pathDataArray;
    }

    /**
     * Returns the text with each line ended by the platform separator, or whatever was read before
     * an IOException.
     */
    public static String GetStringFromFile(String file){
        String stData="",st;
        try (DataInputStream di=new DataInputStream(GameView.CTX.getAssets().open(file))) {
            while((st=di.readLine())!=null){
                stData+=st+System.getProperty("line.separator");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stData;
    }

}
