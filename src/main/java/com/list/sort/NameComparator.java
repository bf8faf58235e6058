/*
 * Compares playback records by their URL text in a natural, mixed-script order. tokenize splits
 * each string into runs of ASCII digits, ASCII letters, characters pinyin4j reads as Chinese, and
 * everything else. compareByName walks both token lists in step and decides at the first differing
 * pair: two digit runs compare numerically through zero padding, a Chinese run sorts after any
 * other kind, and other pairs compare by their PinyinConverter output.
 */
package com.list.sort;

import java.util.ArrayList;
import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

import com.eldaro.list.PlaybackRecord;
import com.utility.PinyinConverter;

public class NameComparator implements Comparator
{
	/**
	 * Each run of one kind becomes a token: kind 1 digits, 2 letters, 3 Chinese, 4 other; e.g.
	 * "ab12中" gives ab, 12, 中. An empty string gives an empty list.
	 */
	private ArrayList<NameToken> tokenize(String text)
	{
		// 0 matches no kind, so the first character always opens a new token.
		int state = 0;
		char[] chars = text.toCharArray();
		
		ArrayList<NameToken> listToken = new ArrayList<NameToken>();
		for (int i = 0; i < chars.length; i++)
		{
			//数字
			if (isDigit(chars[i]))
			{
				if (state != 1)
				{
					NameToken newToken = new NameToken(this);
					newToken.kind = 1;
					newToken.text = String.valueOf(chars[i]);
					listToken.add(newToken);
				}
				else
				{
					NameToken oldToken = listToken.get(listToken.size() - 1);
					oldToken.text = oldToken.text + String.valueOf(chars[i]);
				}
				state = 1;
			}
			//字母
			else if (isLetter(chars[i]))
			{
				if (state != 2)
				{
					NameToken newToken = new NameToken(this);
					newToken.kind = 2;
					newToken.text = String.valueOf(chars[i]);
					listToken.add(newToken);
				}
				else
				{
					NameToken oldToken = listToken.get(listToken.size() - 1);
					oldToken.text = oldToken.text + String.valueOf(chars[i]);
				}
				state = 2;
			}
			//汉子
			else if (isChinese(chars[i]))
			{
				if (state != 3)
				{
					NameToken newToken = new NameToken(this);
					newToken.kind = 3;
					newToken.text = String.valueOf(chars[i]);
					listToken.add(newToken);
				}
				else
				{
					NameToken oldToken = listToken.get(listToken.size() - 1);
					oldToken.text = oldToken.text + String.valueOf(chars[i]);
				}
				state = 3;
			}
			//其它
			else
			{
				if (state != 4)
				{
					NameToken newToken = new NameToken(this);
					newToken.kind = 4;
					newToken.text = String.valueOf(chars[i]);
					listToken.add(newToken);
				}
				else
				{
					NameToken oldToken = listToken.get(listToken.size() - 1);
					oldToken.text = oldToken.text + String.valueOf(chars[i]);
				}
				state = 4;
			}
		}
		return listToken;
	}
	
	/**
	 * Tokens are rebuilt from both URLs on every call; a negative result puts p1 first.
	 */
	public int compareByName(PlaybackRecord p1, PlaybackRecord p2)
	{
		int ret = 0;
		PinyinConverter p=new PinyinConverter();
		String url2 = p2.getUrl();
		String url1 = p1.getUrl();
		
		ArrayList<NameToken> tokens2 = tokenize(url2);
		ArrayList<NameToken> tokens1 = tokenize(url1);
		
		// When one name runs out of tokens first it sorts first, so "a" sorts before
		// "a1".
		for (int i = 0; i < tokens2.size() && i < tokens1.size(); i++)
		{
			NameToken token2 = tokens2.get(i);
			NameToken token1 = tokens1.get(i);
			
			if(token2.text.equals(token1.text))
			{
				continue;
			}
			
			//去掉所有空格进行比较
			token2.text = token2.text.replace(" ", "");
			token1.text = token1.text.replace(" ", "");
			
			//都是数字
			if (token2.kind == 1 && token1.kind == 1)
			{
				//都有前导0
				if (token2.text.startsWith("0") && token1.text.startsWith("0"))
				{
					// With leading zeros on both, more zeros sorts first, e.g. "007" before "01";
					// equal counts with different lengths put the shorter first.
					int v2 = countLeadingZeros(token2.text), v1 = countLeadingZeros(token1.text);
					if (v2 != v1)
					{
						return v2 - v1;
					}
					else
					{
						if (token1.text.length() != token2.text.length())
						{
							return token1.text.length()
									- token2.text.length();
						}
					}
				}
				else if (!token2.text.startsWith("0") && !token1.text.startsWith("0"))
				{
					// pad the shorter number with zeros so the string comparison is numeric
					int diff=token2.text.length() - token1.text.length();
					// E.g. 9 against 10: 9 becomes 09, and "09" sorts before "10".
					if (diff>0)
					{
						for(int i1=0;i1<Math.abs(diff);i1++)
						{
							token1.text="0"+token1.text;
						}
					}
					else if(diff<0)
					{
						for(int i1=0;i1<Math.abs(diff);i1++)
						{
							token2.text="0"+token2.text;
						}
					}
					
				}
				// A zero-prefixed run against one without zeros skips padding, so "05" sorts
				// before "4" by plain character order.
				return token1.text.compareTo(token2.text);
			}
			
			// A Chinese run sorts after any non-Chinese run at the same position.
			if(token2.kind==3&&token1.kind!=3)
			{
				return -1;
			}
			
			if(token2.kind!=3&&token1.kind==3)
			{
				return 1;
			}
			
			
			// Remaining pairs, including letters against digits or symbols, compare by their
			// PinyinConverter output as plain strings.
			String pyToken2=p.toPinyin(token2.text);
			String pyToken1=p.toPinyin(token1.text);
			
			return pyToken1.compareTo(pyToken2);
		}
		
		ret = tokens1.size() - tokens2.size();
		return ret;
	}
	/**
	 * Counts '0' characters before the first other character: "0070" gives 2, "" gives 0.
	 */
	public int countLeadingZeros(String str)
	{
		int count = 0;
		char[] chars = str.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
				if ("0".equals(String.valueOf(chars[i])))
				{
					count++;
				}
				else
				{
					break;
				}
		}
		return count;
	}
	/**
	 * True for any character pinyin4j returns readings for.
	 */
	public boolean isChinese(char c)
	{ //判断是否是汉子
		if (PinyinHelper.toHanyuPinyinStringArray(c) != null)
			return true;
		return false;
	}
	/**
	 * Only ASCII letters; accented letters fall to kind 4.
	 */
	public boolean isLetter(char c)
	{ //判断是否是字母
		if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))
			return true;
		return false;
	}
	/**
	 * Only ASCII digits count as digits here.
	 */
	public boolean isDigit(char c)
	{ //判断是否是数字
		if (c >= '0' && c <= '9')
			return true;
		return false;
	}
	public int compare(Object arg0, Object arg1)
	{
		return compareByName((PlaybackRecord)arg0, (PlaybackRecord)arg1);
	}
	
}
