package oms.GameEngine;

import java.util.HashMap;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

/**
 * Sound channels on a SoundPool (a new sound cuts off the one on its channel) and music
 * channels on MediaPlayers; the two enable switches gate playing, and switching off stops what
 * plays.
 */
public class MediaManager {
	private final Context m_Context;
	private SoundPool m_SoundPool = null;
	private final HashMap<Integer, Integer> m_SoundID = new HashMap<Integer, Integer>();
	/** per sound channel: the raw resource and stream playing on it */
	int[] m_ChannelRes = new int[0];
	private int[] m_ChannelStream = new int[0];
	private MediaPlayer[] m_Player = new MediaPlayer[0];

	private boolean m_SoundStopEn = false;
	private boolean m_SoundEnable = true;
	private boolean m_MediaEnable = true;

	MediaManager(Context context)
	{
		m_Context = context;
	}

	public void Init(int soundChannels, int mediaChannels)
	{
		// Must run before any play: until then the channel arrays are empty and any channel index
		// is out of bounds.
		m_SoundPool = new SoundPool.Builder().setMaxStreams(soundChannels).build();
		m_ChannelRes = new int[soundChannels];
		m_ChannelStream = new int[soundChannels];
		m_Player = new MediaPlayer[mediaChannels];
	}

	/** With this on, a new sound stops the one still playing on its channel. */
	public void SetSoundStopEn(boolean en)
	{
		m_SoundStopEn = en;
	}

	/** Preloads a sound. */
	public synchronized void addSound(int raw)
	{
		// Each raw resource is loaded once; the pool id is cached.
		if (!m_SoundID.containsKey(raw)) m_SoundID.put(raw, m_SoundPool.load(m_Context, raw, 1));
	}

	public synchronized void CH_SoundPlay(int channel, int raw)
	{
		if (!m_SoundEnable) return;
		addSound(raw);
		// Stream 0 means nothing is recorded on the channel.
		if (m_SoundStopEn && m_ChannelStream[channel] != 0) m_SoundPool.stop(m_ChannelStream[channel]);
		m_ChannelRes[channel] = raw;
		// Without m_SoundStopEn the old stream plays on but the channel forgets it, so soundStop
		// cannot reach it.
		m_ChannelStream[channel] = m_SoundPool.play(m_SoundID.get(raw), 1f, 1f, 1, 0, 1f);
	}

	/** Stops the sound wherever it plays. */
	public synchronized void soundStop(int raw)
	{
		for (int ch = 0; ch < m_ChannelRes.length; ch++)
			if (m_ChannelRes[ch] == raw) stopChannel(ch);
	}

	private void stopChannel(int ch)
	{
		if (m_ChannelStream[ch] != 0) m_SoundPool.stop(m_ChannelStream[ch]);
		m_ChannelStream[ch] = 0;
		m_ChannelRes[ch] = 0;
	}

	public synchronized void CH_MediaPlay(int channel, int raw, boolean loop)
	{
		if (!m_MediaEnable) return;
		// One player per channel: the old one is stopped and released first.
		CH_MediaStop(channel);
		MediaPlayer mp = MediaPlayer.create(m_Context, raw);
		mp.setLooping(loop);
		mp.start();
		m_Player[channel] = mp;
	}

	public synchronized boolean CH_MediaIsPlaying(int channel)
	{
		return m_Player[channel] != null && m_Player[channel].isPlaying();
	}

	public synchronized void CH_MediaStop(int channel)
	{
		if (m_Player[channel] == null) return;
		m_Player[channel].stop();
		m_Player[channel].release();
		// Cleared so a second stop returns early.
		m_Player[channel] = null;
	}

	public synchronized void SetSoundEnable(boolean en)
	{
		m_SoundEnable = en;
		if (!en)
			for (int ch = 0; ch < m_ChannelRes.length; ch++) stopChannel(ch);
	}

	public boolean GetSoundStatus()
	{
		return m_SoundEnable;
	}

	public synchronized void SetMediaEnable(boolean en)
	{
		m_MediaEnable = en;
		if (!en)
			for (int ch = 0; ch < m_Player.length; ch++) CH_MediaStop(ch);
	}

	public boolean GetMediaStatus()
	{
		return m_MediaEnable;
	}

	/** One step of the music stream's volume: 0 up, 1 down. */
	public void SetSystemVolume(int dir)
	{
		AudioManager am = (AudioManager) m_Context.getSystemService(Context.AUDIO_SERVICE);
		am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
				dir == 0 ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
	}

	public synchronized void release()
	{
		for (int ch = 0; ch < m_ChannelRes.length; ch++) stopChannel(ch);
		for (int ch = 0; ch < m_Player.length; ch++) CH_MediaStop(ch);
		if (m_SoundPool != null) m_SoundPool.release();
		// After this a sound play needs Init again.
		m_SoundPool = null;
	}
}
