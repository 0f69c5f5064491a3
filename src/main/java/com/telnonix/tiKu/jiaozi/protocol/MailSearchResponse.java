/*
 * Turns an XML reply into a list of Comment objects. The body element's totalPage value is read
 * first. Each child tagged row then becomes one Comment, stamped with that same page total and
 * appended to Comments. Every row field is copied in its own try block, so a missing or malformed
 * field leaves only that field at its default while the rest of the row still fills.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.Comment;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseXMLResponse;
import com.telnonix.tiKu.jiaozi.frame.util.Utility;
import com.telnonix.tiKu.jiaozi.frame.util.kXMLElement;

import java.util.ArrayList;
import java.util.Vector;

public class MailSearchResponse extends BaseXMLResponse {
	/**
	 * Filled in document order by extractBody and never cleared here, so parsing twice on one
	 * instance appends the second reply's rows after the first.
	 */
	public ArrayList<Comment> Comments = new ArrayList<Comment>();	
	/**
	 * Page count taken from the body's totalPage tag and copied into every Comment built from this
	 * reply.
	 */
	public int total;
    @Override
    protected boolean extractBody(kXMLElement headerEleemnt, kXMLElement bodyElement) {
        
        Vector<?> vecSingleWrods = bodyElement.getChildren();
       
        String st = Utility.getSubTagContent(bodyElement, "totalPage");
        // This parse sits outside any try, so a non-numeric totalPage throws NumberFormatException
        // out of extractBody before any row is read.
        total = Integer.parseInt(st);
        for (int i = 0; i < vecSingleWrods.size(); i++) {
            kXMLElement entryElement = (kXMLElement) vecSingleWrods.elementAt(i);
            // Children with any other tag name are skipped and add nothing to Comments.
            if (entryElement.getTagName().equals("row")) {
               Comment cmm = new  Comment();
               try{
            	 String  id = Utility.getSubTagContent(entryElement, "id");
            	 // A non-numeric id lands in the empty catch, leaving cmm.id at whatever Comment
            	 // starts with.
            	 cmm.id = Integer.parseInt(id);
               }
               catch (Exception e) {
			}
               try{
            	   String userid = Utility.getSubTagContent(entryElement, "userId");
            	   cmm.userid = userid;
               }
               catch (Exception e) {
			}
               try{
            	   String username = Utility.getSubTagContent(entryElement, "userName");
            	   cmm.username = username;
               }
               catch (Exception e) {
            	   e.printStackTrace();
			}
               try{
            	   String imgsrc = Utility.getSubTagContent(entryElement, "imgSrc");
            	   cmm.imgsrc = imgsrc;
               }
               catch (Exception e) {
			}
               try{
            	   String body = Utility.getSubTagContent(entryElement, "shuoShuo");
            	   // Keeps only the text after the last colon: "a:b:hi" becomes "hi". With no
            	   // colon, lastIndexOf gives -1, so substring(0) keeps the whole string.
            	   body =body.substring((body.lastIndexOf(":")+1));
            	   cmm.body = body;
               }
               catch (Exception e) {
				   e.printStackTrace();
			}
               try{
            	   String flag = Utility.getSubTagContent(entryElement, "flg");
            	   cmm.flag = Integer.parseInt(flag);
               }
               catch (Exception e) {
				   e.printStackTrace();
			}
               try{
                   String date = Utility.getSubTagContent(entryElement, "createDate");
                   cmm.date = date;
               }
               catch (Exception e) {
				   e.printStackTrace();
			}

               cmm.totalPage = total;
               Comments.add(cmm);
            } 
        }
        // Always reports success; per-field failures are only printed or swallowed.
        return true;
    }

}
