/*
 * Holds one recorded ball run for a level (point tracks, angles, acceleration and coin data) so it
 * can be written with Java serialization and read back as a hint. The constructor rebuilds the
 * three point lists as HintPoint copies of incoming WYPoint lists and keeps the other three lists
 * by reference. toFile writes this object to a file named by level number and session flags, and
 * fromFile reads one back from the app's assets.
 */
package com.hz.game.forest.hint;

import com.hz.game.forestzh.GameManager;
import com.wiyun.engine.types.WYPoint;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class Hint implements Serializable{

	private static final long serialVersionUID = -56320330884840815L;
	
	public ArrayList ballAcceleratedAngleList = new ArrayList();
	public ArrayList ballCoinTypeList = new ArrayList();
	public ArrayList ballPointTrackList = null;
	public ArrayList ballAngleTrackList = new ArrayList();
	public ArrayList ballAcceleratedList = null;
	public ArrayList ballCoinList = null;
	
	/**
	 * The first, third and fourth arguments must hold only WYPoint elements, since each element is
	 * cast and wrapped. The angle, coin type and accelerated angle lists are stored as given, so
	 * later changes by the caller show through.
	 */
	public Hint(ArrayList ballPointTrackList, ArrayList ballAngleTrackList,
			ArrayList ballAcceleratedList, ArrayList ballCoinList, ArrayList pBallCoinTypeList, ArrayList ballAcceleratedAngleList) {
		super();
		
		int count;
		count = ballPointTrackList.size();
		
		this.ballPointTrackList = new ArrayList(count);
		for(WYPoint p : (ArrayList<WYPoint>)ballPointTrackList){
			this.ballPointTrackList.add(new HintPoint(p));
		}
		
		count = ballAcceleratedList.size();
		this.ballAcceleratedList = new ArrayList(count);
		for(WYPoint p : (ArrayList<WYPoint>)ballAcceleratedList){
			this.ballAcceleratedList.add(new HintPoint(p));
		}
		
		count = ballCoinList.size();
		this.ballCoinList = new ArrayList(count);
		for(WYPoint p : (ArrayList<WYPoint>)ballCoinList){
			this.ballCoinList.add(new HintPoint(p));
		}
		
		

		this.ballAngleTrackList = ballAngleTrackList;
		ballCoinTypeList = pBallCoinTypeList;
		this.ballAcceleratedAngleList = ballAcceleratedAngleList;
		
	}
	
	public static Hint fromFile(String file) throws IOException, ClassNotFoundException{
		InputStream is = null;
		ObjectInputStream ois = null;
		Hint ret = null;
		
		// The stream is opened from the application's assets, so file is an asset path. Both
		// streams are closed afterwards and errors while closing are ignored, but read errors
		// still propagate.
		try{
			is = GameManager.getActivity().getAssets().open(file);
			ois = new ObjectInputStream(is);
			ret = (Hint)ois.readObject();
		}finally{
			try{
				if(ois != null){
					ois.close();
				}
				if(is != null){
					is.close();
				}
			}catch(IOException ex){
				
			}
		}
		
		return ret;
		
	}
	
	public void print(){
	}
	
	
	
	public String toFile() throws IOException{
		// pad the binary string to four digits
		String aid = Integer.toBinaryString(GameManager.getSession().getFlags());
		// Flags 5 give "101", which is padded to "0101"; values of eight or more already have four
		// or more digits and stay unchanged.
		if (aid.length() == 1){
			aid = "000" + aid;
		}else if (aid.length() == 2){
			aid = "00" + aid;
		}else if (aid.length() == 3){
			aid = "0" + aid;
		} 
		// With level 3 and flags "0101" the target is /sdcard/forest_track/track3_0101.
		String destFile = "/sdcard/forest_track/track" + GameManager.getLevelNumber() + "_" + aid;
		FileOutputStream fs = new FileOutputStream(destFile);
		try{
			ObjectOutputStream os =new ObjectOutputStream(fs);
			os.writeObject(this);
			os.flush();
			os.close();
		}finally{
			fs.close();
		}
		
		return destFile;
	}
	
}
