/*
 * Turns a flat JSON-like object string into a map of plain strings without a JSON parser: nulls
 * are quoted, braces removed, the text cut at each quote-comma pair, and each piece split at its
 * first colon, URL-decoded and stripped of quotes.
 */
package Jersey.Jsons;

import java.awt.Toolkit;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import jp.belladex.uenda.Msgf1;
import jp.belladex.uenda.PlayWav;

public class JsonHashMap
{
    public static boolean alivef = true;
    public static Msgf1 mf1 = new Msgf1();
    static PlayWav snd = new PlayWav();

    // Splits a flat JSON object on "\"," and URL-decodes each key and value; "null" values are skipped.
    public HashMap<String, String> get(String line, String jsonIn)
    {
        	if (jsonIn == null) { Toolkit.getDefaultToolkit().beep(); System.out.println(mf1.print(alivef, String.format("Toolkit")));

	        return null;
        }
        // Any "{}" anywhere, even inside a value, makes the result null rather than an empty map.
        if (jsonIn.indexOf("{}") > -1) return null;

    // Quoting bare nulls makes them end in a quote so the split below separates them; braces are
    // removed everywhere, inside values too.
    jsonIn = jsonIn.replace("null,", "\"null\",").replace(":null}", ":\"null\"}").replace("{", "").replace("}", "");

    HashMap<String, String> mapMsg = new HashMap<String, String>();
    int errcount = 0;
    mapMsg.clear();
    int index = 0;
    int startIndex = 0;
    int endIndex = 0;
    String tag = "";
    String value = "";
    // Only a quote followed by a comma ends a piece, so an unquoted number or boolean stays joined
    // to the next entry; "a":"1","b":"2" gives "a":"1 and "b":"2".
    String[] jsonPart = jsonIn.split("\",");
    int jsonPartCnt = jsonPart.length;

    for(int i=0; i < jsonPartCnt; i++ )
    {
        // Restores the closing quote the split removed, as on "a":"1.
        if(!jsonPart[i].substring(jsonPart[i].length() -1).equals("\"")) jsonPart[i] = jsonPart[i] + "\"";
        // Splitting at the first colon keeps colons in the value but cuts a key that holds one.
        index = jsonPart[i].indexOf(":");
        startIndex = 0;
        endIndex = jsonPart[i].length();
        String decoededtag = null;
        String decoededvalue = null;
        if (index >= 0)
        {
          tag = jsonPart[i].substring(startIndex, index);
          value = jsonPart[i].substring(index + 1, endIndex);
          if (!value.equals("\"null\""))
          {
              try
              {
                  decoededtag =
                    URLDecoder.decode(tag, "UTF-8");
                    decoededvalue =
                    URLDecoder.decode(value, "UTF-8");
                }
                catch (UnsupportedEncodingException e)
                {
                    System.out.println(mf1.print(alivef,String.format("UnsupportedEncodingException e : " + e)));
                }
                catch (IllegalArgumentException e)
                {
                    // A malformed percent escape keeps the raw text; a tag decoded before the
                    // failure stays decoded.
                    if (decoededtag == null) decoededtag = tag;
                    decoededvalue = value;
                }

                tag = decoededtag.replace("\"", "");
                value = decoededvalue.replace("\"", "");
                // A repeated key keeps the later value.
                mapMsg.put(tag, value);
            }
          }
          else
          {

            errcount++;
            // Pieces with no colon are counted, and after the 21st the loop stops and returns what
            // was gathered.
            if (errcount > 20) break;
          }
        }
        return mapMsg;
    }
}
