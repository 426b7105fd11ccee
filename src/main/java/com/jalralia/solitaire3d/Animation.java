/*
 * Runs a solitaire game on top of ArbAnimationGame: it deals a shuffled deck into seven tableau
 * columns, four foundation piles and the cardAbider pile, renders them into cached bitmaps, and
 * turns touch events into card moves. All game state lives in the card grid, indexed by pile and
 * position. Two dirty flags, isReloadRect and isChangeCard, tell drawLevelBack when to recompute
 * the layout and redraw the card cache. A press goes to onDownEvent (hit test and undo snapshot),
 * movement to onMoveEvent (starts and tracks a drag), and a release to onUpEvent (drop,
 * tap-to-move or a deal from cardAbider). The deal and auto-complete animations run on background
 * threads that change the same grid and draw through bmpAnimation.
 */
package com.jalralia.solitaire3d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.dalvevex.arbgameengine.ArbAnimationGame;
import com.dalvevex.arbgameengine.ArbDrawGame;
import com.dalvevex.arbstandard.ArbDateTime;

/*
 * ERROR
 * 	001	setRectDraw
 * 	002	drawAllCard
 * 	003	newGame
 * 	004	drawLevel
 * 	006	drawCard
 * 	007	handPlay, drawCardMove
 * 	008	setLevelBackground, drawCard
 * 	009	drawCard
 * 	011	startMath
 * 	012	destroy
 * 	013	drawMoveCard
 * 	014	drawLevelBack
 * 	015	checkCardView
 * 	016	onDownEvent
 * 	017	onMoveEvent
 * 	018	clickAutoComplete
 * 	051	moveCardPlayTouch
 * 	052	upCardView
 * 	053	moveCardListTouch
 * 	054	addHeaped
 * */

public class Animation extends ArbAnimationGame
{
	/**
	 * One slot of a pile. A slot is empty when check() is false; clear() empties it but leaves
	 * isMove, isAnim, rect and error untouched.
	 */
	private class Card
	{
		/**
		 * Rank 1 to 13, with 1 starting a foundation and 13 filling an empty column; -1 when the
		 * slot is empty. Used as num - 1 to index bmpCard.
		 */
		public int num = -1;
		/**
		 * Suit row in bmpCard, 0 to 3 in the load order club, diamond, spade, heart; -1 when
		 * empty.
		 */
		public int type = -1;
		/**
		 * True when face-up. Face-down cards draw bmpBackHold and are never picked up by
		 * checkCardView.
		 */
		public boolean isView = false;
		/**
		 * Set by checkMoveCard on the cards of the run being dragged. Such cards are skipped by
		 * the static drawCard overloads and drawn by drawMoveCard instead.
		 */
		public boolean isMove = false;
		/**
		 * While true, drawAllCard leaves the card out, so the deal animation in handPlay can
		 * reveal it row by row.
		 */
		public boolean isAnim = true;
		/**
		 * Screen position set by setRectDraw. All thirteen slots of a foundation share the Rect
		 * object of slot 0.
		 */
		public Rect rect;
		/**
		 * Shake direction for errorSmartCard, drawn from 0 to 3, or -1 for no shake.
		 */
		public int error = -1;
		
		public void value(int iType, int iNum, boolean iIsView)
		{
			type = iType;
			num = iNum;
			isView = iIsView;
		}
		
		/**
		 * A slot holds a card only when both suit and rank are set; num 0 also counts as empty.
		 */
		public boolean check()
		{
			return ((type > -1) && (num > 0));
		}
		
		public void clear()
		{
    		num = -1;
    		type = -1;
    		isView = false;
		}
	}
	
	/**
	 * Pile and position of the highlighted card. checkCardView writes them on a press, and a
	 * successful tap move resets them.
	 */
	private int					rowSelect	= -1;
	private int					colSelect	= -1;
	
	private final int			countType	= Const.countType;
	/**
	 * Board indexed [pile][position]: piles 0 to 6 are the tableau columns (playCard1..7), 7 to 10
	 * the foundations (typeCard1..4) and 11 the cardAbider pile. Only the first 24 positions of
	 * each pile are reset, saved and restored.
	 */
	private Card[][]				card;
	/**
	 * Undo ring. The third index is the snapshot slot, filled by addHeaped and read back by
	 * loadHeaped.
	 */
	private Card[][][]			cardHeaped;
	/**
	 * Face bitmaps indexed [suit][rank - 1], filled in startMath.
	 */
	private Bitmap[][]			bmpCard;
	/**
	 * Ring slot of the most recent snapshot in cardHeaped.
	 */
	private int					indexHeaped	= 0;
	
	private final int			playCard1  	= 0;
	private final int			playCard2  	= 1;
	private final int			playCard3  	= 2;
	private final int			playCard4  	= 3;
	private final int			playCard5  	= 4;
	private final int			playCard6  	= 5;
	private final int			playCard7  	= 6;
	/**
	 * Pile index of the cardAbider pile, after the tableau (0 to 6) and foundation (7 to 10)
	 * indexes.
	 */
	private final int			cardAbider = 11;
	
	/**
	 * Card size derived in startMath from rectMain (an eleventh of its width, a fifth of its
	 * height), plus the gaps used by setRectDraw.
	 */
	private float				width, height, distanceWidth, distanceHeight;

	private Bitmap				bmpBackHold; 
	private Bitmap				bmpNull;
	/**
	 * Full-screen overlay that moveAnimationCard draws flying cards into; drawAnimation shows it
	 * while isAnimation is true.
	 */
	private Bitmap				bmpAnimation;
	private Bitmap				bmpAutoComplete;
	private Bitmap				bmpAds;
	private Bitmap				bmpLight;
	private Bitmap				bmpBackGray;

	private Rect				rectAds, rectTime;
	private Rect				rectAutoComplete;
	
	private Rect				rectAbider;
	/**
	 * Set when pile contents change, so the next drawLevelBack recomputes every rect through
	 * setRectDraw.
	 */
	private boolean				isReloadRect		= true;
	/**
	 * Set when anything visible changes, so the next drawLevelBack re-renders the card cache.
	 * drawAllCard clears it.
	 */
	private boolean				isChangeCard		= true;
	/**
	 * True while the cardAbider back is drawn at rectAbider; only then do taps on it deal the next
	 * cards.
	 */
	private boolean 			isViewAbider 		= true;
	/**
	 * Set by checkAutoComplete once no face-down card remains outside cardAbider; it shows the
	 * auto-complete button.
	 */
	private boolean				isAutoComplete		= false;

	private final int			typeCard1	= 7;
	private final int			typeCard2	= 8;
	private final int			typeCard3	= 9;
	private final int			typeCard4	= 10;

	/**
	 * Countdown digit shown after the deal, or -1 for none.
	 */
	private int					numAnimation		= -1;
	private boolean				isAnimation			= false;
	
	/**
	 * Pile and position of the card at the head of the current drag, -1 when no drag is active.
	 */
	private int					moveType			= -1;
	private int					moveIndex			= -1;
	/**
	 * Press point from onDownEvent, -1 when no press is active. errorSmartCard only shakes while
	 * it is -1.
	 */
	private float				downX				= -1;
	private float				downY				= -1;
	/**
	 * Current finger position during a drag; stays -1 until the drag threshold is passed.
	 */
	private float				moveX				= -1;
	private float				moveY				= -1;

	/**
	 * Face-up card found by the last hit test, -1 if none.
	 */
	private int					posType				= -1;
	private int					posIndex			= -1;
	/**
	 * Empty pile whose slot 0 was under the last hit test; used as the drop target when no card
	 * was hit.
	 */
	private int					posTypeView			= -1;
	private int					posIndexView		= -1;
	
	public Animation()
	{
		
	}
	
	/**
	 * Allocates the board, the undo ring and all bitmaps, then hands over to the base class.
	 * Global.spaceDown and Global.spaceRandom come from the card height: a height of 200 gives 33
	 * and 20.
	 */
	@Override
	public void startMath()
	{
		try
		{
			card = new Card[countType][52];
			cardHeaped = new Card[countType][52][Const.countHeaped];
			bmpCard = new Bitmap[4][13];

			// rectMain.width() / 11 is an integer division done before the float assignment, so a
			// 1105 px width gives 100, not 100.45.
			width = rectMain.width() / 11;
			height = rectMain.height() / 5;

			distanceWidth = width / 10;
			distanceHeight = height / 5;

			Global.spaceDown = (int) height / 6;
			Global.spaceRandom = (int) height / 10;
			
			bmpAnimation = Bitmap.createBitmap(rectMain.width(), rectMain.height(), Bitmap.Config.ARGB_8888);
			Global.addMesCreate("bmpAnimation");
			
			bmpBackHold = ArbDrawGame.getFileBitmap("back_card");
			bmpNull = ArbDrawGame.getFileBitmap("back_null");
			bmpAutoComplete = ArbDrawGame.getFileBitmap("auto_complete");
			bmpAds = ArbDrawGame.getFileBitmap("top_ads");
			bmpLight = ArbDrawGame.getFileBitmap("light");
			bmpBackGray = ArbDrawGame.getFileBitmap("back_gray");
			
			rectAds = new Rect(0, 0, rectMain.width(), rectMain.top);
			
			// Every slot in card and cardHeaped gets its own Card, so later code reads fields
			// without null checks.
			for (int t = 0; t < countType; t++)
			{
				for (int i = 0; i < 52; i++)
				{
					card[t][i] = new Card();
					for (int h = 0; h < Const.countHeaped; h++)
					{
						cardHeaped[t][i][h] = new Card();
					}
				}
			}
			
			// Loads each suit's thirteen faces into its bmpCard row. This order fixes what each
			// Card.type value means.
			ArbDrawGame.getFileBitmap("club", bmpCard[0], 5, 3);
			ArbDrawGame.getFileBitmap("diamond", bmpCard[1], 5, 3);
			ArbDrawGame.getFileBitmap("spade", bmpCard[2], 5, 3);
			ArbDrawGame.getFileBitmap("heart", bmpCard[3], 5, 3);
			
			super.startMath();
		}
		catch (Exception e)
		{
			Global.Error(Meg.Error011, e);
		}
	}

	/**
	 * Resets score and timers, shuffles and deals into the grid, then starts the deal animation on
	 * a background thread through handPlay.
	 */
	public void newGame()
	{
		super.newGame();

		isAutoComplete = false;
		indexHeaped = 0;

		if (true)
		{
			Global.timePlay = 0;
			Global.isAutoDraw = false;
			try
			{
				Global.scoreLevel = 0;
    			isViewAbider = true;
    			int type, num;
				// Empties the first 24 slots of every pile and hides them from drawAllCard until
				// handPlay reveals them.
				for (int t = 0; t < countType; t++)
				{
					for (int i = 0; i < 24; i++)
					{
						card[t][i].isView = false;
						card[t][i].num = -1;
						card[t][i].type = -1;
						card[t][i].isAnim = true;
					}
				}
				// Builds a random permutation of 1 to Const.countCard by rejection: each draw is
				// retried until it differs from every value already placed.
				int[] cardHold = new int[53];
				for (int i = 0; i < Const.countCard; i++)
				{
					cardHold[i] = -1;
				}

				for (int i = 0; i < Const.countCard; i++)
				{
					int num2 = random.nextInt(Const.countCard) + 1;
					boolean isEnable = true;
					while (isEnable)
					{
						num2 = random.nextInt(Const.countCard) + 1;
						int k = 0;
						// If no earlier match exists, the loop ends with k == i. cardHold[i] is
						// still -1 there, so the test below is false and the draw is accepted.
						for (k = 0; k < i; k++)
						{
							if (cardHold[k] == num2)
							{
								break;
							}
						}
						if (cardHold[k] == num2)
						{
							isEnable = true;
						}
						else
						{
							isEnable = false;
						}
					}
					cardHold[i] = num2;
				}
				
				boolean isView = false;
				int index = 0;
				int x = 0, y = 0;
				for (index = 0; index < Const.countCard; index++)
				{
					// Turns 1..countCard into rank and suit by repeated subtraction. Example: 27
					// becomes rank 14 suit 1, then rank 1 suit 2, the ace in the spade row.
					num = cardHold[index];
					type = 0;
					while (num > 13)
					{
						num -= 13;
						type++;
					}

					// y advances before the checks below, so each case either restarts a column at
					// y = 0 or lets the card go one slot deeper.
					y++;
					// Deal layout: column c gets c + 1 cards, and only its last one (index 0, 2,
					// 5, 9, 14, 20 or 27) is face-up. From index 28 the cards go to cardAbider,
					// where 28 to 33 are face-up and the rest face-down.
					if (index == 0)
					{
						x = 0;
						y = 0;
						isView = true;
					}
					if (index == 1) 
					{
						x = 1;
						y = 0;
						isView = false;
					}
					if (index == 2)
					{
						isView = true;
					}
					if (index == 3)
					{
						x = 2;
						y = 0;
						isView = false;
					}
					if (index == 5)
					{
						isView = true;
					}
					if (index == 6)
					{
						x = 3;
						y = 0;
						isView = false;
					}
					if (index == 9)
					{
						isView = true;
					}
					if (index == 10)
					{
						x = 4;
						y = 0;
						isView = false;
					}
					if (index == 14)
					{
						isView = true;
					}
					if (index == 15)
					{
						x = 5;
						y = 0;
						isView = false;
					}
					if (index == 20)
					{
						isView = true;
					}
					if (index == 21)
					{
						x = 6;
						y = 0;
						isView = false;
					}
					if (index == 27)
					{
						isView = true;
					}
					if (index == 28)
					{
						x = cardAbider;
						y = 0;
						isView = true;
					}
					if (index == 34)
					{
						isView = false;
					}
					card[x][y].value(type, num, isView);
				}
			}
			catch (Exception e)
			{
				Global.Error(Meg.Error003, e);
			}
		}
		// Forces setRectDraw on the next drawLevelBack, so the new deal gets positions.
		isViewAbider = true;
		isReloadRect = true;
		Global.isAutoDraw = true;
		Global.timePlay = 0;
		handPlay();
	}

	/**
	 * Marks the card cache stale and asks the engine for a frame. The animation threads call it
	 * after every step.
	 */
	public void drawAndChange()
	{
		isChangeCard = true;
		Global.mag.draw();
	}
	
	/**
	 * Single-target form: wraps r1 in a one-element array.
	 */
	private void moveAnimationCard(Rect rect, Rect r1, Bitmap bmp)
	{
		Rect[] rect2 = { new Rect(r1) };
		moveAnimationCard(rect, rect2, bmp);

	}
	
	/**
	 * Animates copies of bmp flying from the corner of rect to each non-null target in r1, drawing
	 * into bmpAnimation and requesting frames as it goes. r1 holds at most seven entries, the size
	 * of the step arrays.
	 */
	private void moveAnimationCard(Rect rect, Rect[] r1, Bitmap bmp)
	{
		soundCardDeal();
		int[] xFinish = new int[7];
		int[] yFinish = new int[7];
		int leng = 0;
		for (int t = 0; t < r1.length; t++)
		{
			if (r1[t] != null)
			{
				leng++;
				xFinish[t] = r1[t].left;
				yFinish[t] = r1[t].top;
			}
		}
			
		int xStart = rect.left;
		int yStart = rect.top;
		
		int[] stepY = new int[7];
		int[] stepX = new int[7];
		for (int t = 0; t < r1.length; t++)
		{
			if (r1[t] != null)
			{
				// Each card gets its own speed: the distance is split into 5 to 19 steps. Example:
				// 300 px over 15 steps moves 20 px a frame.
				int moveS = random.nextInt(15) + 5; 
				stepY[t] = (yStart - yFinish[t]) / moveS;
				stepX[t] = (xStart - xFinish[t]) / moveS;
				// Only leftward and upward movement is stepped. A target to the right or below is
				// reached on the first frame through the clamps in the loop.
				if (stepY[t] < 0)
				{
					stepY[t] = 1;
				}
				if (stepX[t] < 0)
				{
					stepX[t] = 1;
				}
			}
		}
		
		boolean isEnable = true;
		int[] xCurr = new int[7];
		int[] yCurr = new int[7];
		int iCh = 0;
		
		for (int t = 0; t < r1.length; t++)
		{
			if (r1[t] != null)
			{
				xCurr[t] = xStart;
				yCurr[t] = yStart;
			}
		}
		// At most 25 frames run. A step that rounds to 0 while the card is still past its finish
		// would otherwise keep isEnable true.
		while (isEnable && iCh < 25)
		{
			iCh++;
			for (int t = 0; t < r1.length; t++)
			{
				if (r1[t] != null)
				{
					if (xCurr[t] > xFinish[t])
					{
						xCurr[t] -= stepX[t];
					}
					if (yCurr[t] > yFinish[t])
					{
						yCurr[t] -= stepY[t];
					}
					if (xCurr[t] < xFinish[t])
					{
						xCurr[t] = xFinish[t];
					}
					if (yCurr[t] < yFinish[t])
					{
						yCurr[t] = yFinish[t];
					}
				}
			}
			
			isEnable = false;
			for (int t = 0; t < r1.length; t++)
			{
				if (r1[t] != null)
				{
					// Another frame is needed while any card is more than one step away from its
					// finish.
					if (((xCurr[t] - stepX[t]) > xFinish[t]) || ((yCurr[t] - stepY[t]) > yFinish[t]))
					{
						isEnable = true;
					}
				}
			}
			
			bmpAnimation.eraseColor(0);
			{
				Canvas canvas = new Canvas(bmpAnimation);
				for (int t = 0; t < r1.length; t++)
				{
					if (r1[t] != null)
					{
						Rect rect2 = new Rect(xCurr[t], yCurr[t],
								xCurr[t] + (int) width, yCurr[t] + (int) height);

						drawCard(canvas, bmp, rect2);
					}
				}
			}
			
			// leng is halved on every frame, so the number of frame requests shrinks. With 7
			// targets the frames request 4, 2, 1, 1 and so on.
			leng = leng / 2;
			for (int i = 0; i <= leng; i++)
			{
				drawAndChange();
			}
		}
	}
	
	/**
	 * Draws the top banner bitmap over rectAds, the strip above rectMain, after the base
	 * background.
	 */
	public void setLevelBackground(Canvas canvas, int level)
	{
		super.setLevelBackground(canvas, level);
		
		try
		{
			canvas.drawBitmap(bmpAds, null, rectAds, null);
		}
		catch (Exception e)
		{
			Global.Error(Meg.Error008, e);
		}
	}
	
	/**
	 * Deal animation on its own thread. It flies card backs from rectAbider to each tableau depth
	 * and then to each face-up cardAbider card, clearing isAnim as each lands, and counts down
	 * before play. It uses the rects set by setRectDraw.
	 */
	private void handPlay()
	{
		new Thread()
		{
			public void run()
			{
				try
				{
					startThread();
					isAnimation = true;
					drawAndChange();
					// Depth by depth: all columns that have a card at depth i animate together,
					// for up to 13 depths.
					for (int i = 0; i < 13; i++)
					{
						boolean isEnable = false;
						Rect[] rect = new Rect[7];
						for (int t = 0; t <= 6; t++)
						{
							if (card[t][i].num != -1)
							{
								rect[t] = card[t][i].rect; 
								isEnable = true;
							}
						}
						
						if (isEnable)
						{
							moveAnimationCard(rectAbider, rect, bmpBackHold);
							drawAndChange();
							sleep(50);
							
							for (int t = 0; t <= 6; t++)
							{
								card[t][i].isAnim = false;
							}
							// Clearing the overlay after the landed cards join the cache keeps
							// them from being drawn twice.
							bmpAnimation.eraseColor(0);
							drawAndChange();
							sleep(50);
						}
					}

					for (int i = 0; i < 52; i++)
					{
						if (card[cardAbider][i].isView)
						{
							Rect[] rect = { card[cardAbider][i].rect };
							moveAnimationCard(rectAbider, rect, bmpBackHold);
							card[cardAbider][i].isAnim = false;
							drawAndChange();
							bmpAnimation.eraseColor(0);
							drawAndChange();
						}
					}
					
					// Any card still hidden becomes visible, including the face-down cardAbider
					// cards that were not animated.
					for (int t = 0; t < countType; t++)
					{
						for (int i = 0; i < 24; i++)
						{
							card[t][i].isAnim = false;
						}
					}
					
					// Shows 3, 2, 1 and then -1, which hides the digit; 0 is skipped.
					for (int i = 3; i >= -1; i--)
					{
						if (i != 0)
						{
							numAnimation = i;
							drawAndChange();
							sleep(200);
						}
					}
					drawAndChange();
					sleep(200);
					
					isAnimation = false;
					isChangeCard = true;
					Global.mag.drawGame();
					
					// Ads are shown only when endThread returns true.
					if (endThread())
					{
						setVisibilityAds(true);
					}
				}
				catch (Exception e)
				{
					Global.Error(Meg.Error007, e);
				}
			}
		}.start();
	}

	/**
	 * Draws a plain bitmap. Used for card backs, the empty-slot image and the button.
	 */
	private void drawCard(Canvas canvas, Bitmap bmp, Rect rect)
	{
		try
		{
			canvas.drawBitmap(bmp, null, rect, null);
		}
		catch (Exception e)
		{
			Global.Error(Meg.Error006, e);
		}
	}
	
	/**
	 * Draws a card face only when the card is part of the drag; the counterpart of the next
	 * overload. Returns whether anything was drawn.
	 */
	private boolean drawCardMove(Canvas canvas, Card cell, Rect rect)
	{
		boolean isDraw = false;
		try
		{
			if (cell.isMove)
			{
				if (cell.check())
				{
					if (bmpCard[cell.type][cell.num - 1] != null)
					{
						if (rect != null)
						{
	    					canvas.drawBitmap(bmpCard[cell.type][cell.num - 1], null, rect, null);
	    					isDraw = true;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			Global.Error(Meg.Error007, e);
		}
		
		return isDraw;
	}
	
	/**
	 * Draws a face only when the card is not being dragged, at the given rect rather than
	 * cell.rect. This lets a foundation draw every card at the rect of slot 0.
	 */
	private boolean drawCard(Canvas canvas, Card cell, Rect rect)
	{
		boolean isDraw = false;
		try
		{
			if (!cell.isMove)
			{
				if (cell.check())
				{
					if (bmpCard[cell.type][cell.num - 1] != null)
					{
						if (rect != null)
						{
	    					canvas.drawBitmap(bmpCard[cell.type][cell.num - 1], null, rect, null);
	    					isDraw = true;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			Global.Error(Meg.Error008, e);
		}
		
		return isDraw;
	}
	
	/**
	 * Draws a face with highlight and shake. A selected card gets bmpLight behind it, enlarged on
	 * each side by width / spaceRandom and height / spaceRandom, and bmpBackGray over it. Error
	 * values 1, 2 and 3 shift the card left, down or up by the same amount. Example: a 100x200
	 * card with spaceRandom 20 gives 5 and 10 px.
	 */
	private boolean drawCard(Canvas canvas, Card cell, boolean isSelect, int error)
	{
		boolean isDraw = false;
		try
		{
			if (!cell.isMove)
			{
				if (cell.check())
				{
					if (bmpCard[cell.type][cell.num - 1] != null)
					{
						if (cell.rect != null)
						{
							Rect rect = null;
							if (isSelect)
							{
								rect = new Rect(cell.rect);
								
								int widR = cell.rect.width() / Global.spaceRandom;
								int hieR = cell.rect.height() / Global.spaceRandom;
								rect.left -= widR;
								rect.right += widR;
								rect.top -= hieR;
								rect.bottom += hieR;
								canvas.drawBitmap(bmpLight, null, rect, null);
							}
							
							if (error > 0)
							{
								rect = new Rect(cell.rect);

								int xHold = 0, yHold = 0;
								if (error == 0)
								{
									xHold = cell.rect.width() / Global.spaceRandom;
									rect.left += xHold;
									rect.right += xHold;
								}
								else if (error == 1)
								{
									xHold = cell.rect.width() / Global.spaceRandom;
									rect.left -= xHold;
									rect.right -= xHold;
								}
								else if (error == 2)
								{
									yHold = cell.rect.height() / Global.spaceRandom;
									rect.top += yHold;
									rect.bottom += yHold;
								}
								else if (error == 3)
								{
									yHold = cell.rect.height() / Global.spaceRandom;
									rect.top -= yHold;
									rect.bottom -= yHold;
								}
								canvas.drawBitmap(bmpCard[cell.type][cell.num - 1], null, rect, null);
								if (isSelect)
								{
			    					canvas.drawBitmap(bmpBackGray, null, rect, null);
								}
							}
							else
							{
		    					canvas.drawBitmap(bmpCard[cell.type][cell.num - 1], null, cell.rect, null);
		    					if (isSelect)
		    					{
			    					canvas.drawBitmap(bmpBackGray, null, cell.rect, null);
		    					}
							}
	    					
	    					isDraw = true;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			Global.Error(Meg.Error009, e);
		}
		
		return isDraw;
	}
	
	/**
	 * Lays out every rect from width, height and the gaps: foundations in the left column, seven
	 * tableau columns, the visible cardAbider cards beside them, then rectAbider and the button.
	 * It needs the sizes from startMath and must rerun whenever pile contents change; it clears
	 * isReloadRect.
	 */
	public void setRectDraw()
	{
		try
		{
			float left = width / 3;
			float top = rectMain.top + distanceHeight;
			// foundation piles are stacked vertically in the left column
			for (int t = typeCard1; t <= typeCard4; t++)
			{
				card[t][0].rect = new Rect((int)left, (int)top, (int)(left + width), (int)(top + height));
				top += distanceHeight / 2 + height;
				for (int i = 1; i < 13; i++)
				{
					// All 13 slots share one Rect object, so a foundation draws as a single stack.
					card[t][i].rect = card[t][0].rect;
				}
			}
			
			// The timer sits in the space below the fourth foundation, shrunk by a sixth of its
			// size on each axis.
			rectTime = new Rect(card[typeCard4][0].rect);
			rectTime.top = rectTime.bottom;
			rectTime.bottom = rectMain.bottom;
			ArbDrawGame.inflateRect(rectTime, rectTime.width() / 6 * -1, rectTime.height() / 6 * -1);
			
			top = rectMain.top + distanceHeight / 2;
			float top2 = top;
			
			// The tableau starts one card plus a third to the right of the foundations.
			left += width + width / 3;
			for (int t = 0; t <= 6; t++)
			{
				top = top2;
				for (int i = 0; i < 24; i++)
				{
					if (card[t][i].num != -1)
					{
						// Every card moves down distanceHeight / 2, and a face-up card adds a full
						// distanceHeight after it. Example: height 200 gives 20 px below a
						// face-down card and 60 px below a face-up one.
						top += distanceHeight / 2;
						card[t][i].rect = new Rect((int)left, (int)top, (int)(left + width), (int)(top + height));
						if (card[t][i].isView)
						{
							top += distanceHeight;
						}
					}
				}
				left += width + distanceWidth;
			}

			// The cardAbider column stands a third of a card past the last tableau column. Its
			// face-up cards are spaced 5 * distanceHeight / 2 apart.
			left += width / 3;
			top = rectMain.top + distanceHeight / 2;
			for (int i = 0; i < Const.countAbider; i++)
			{
				if (card[cardAbider][i].isView)
				{
					card[cardAbider][i].rect = new Rect((int)left, (int)top, (int)(left + width), (int)(top + height));
					top += 5 * (distanceHeight / 2);
				}
			}

			// rectAbider sits in the same column, one card plus distanceHeight above the bottom of
			// rectMain.
			top = rectMain.top + (rectMain.height() - (height + distanceHeight));
			
			rectAbider = new Rect((int)left, (int)top, (int)(left + width), (int)(top + height));
			
			// The auto-complete button is three cards wide, centred horizontally and half a card
			// high, starting half a card below the top of rectAbider.
			left = (int)(rectMain.width() / 2 - width * 1.5);
			top = rectAbider.top + height / 2;
			rectAutoComplete = new Rect((int)left, (int)top, (int)(left + width * 3), (int)(top + height / 2));
			
			isReloadRect = false;
			isChangeCard = true; 
		}
		catch (Exception e)
		{
			Global.Error(Meg.Error001, e);
		}
	}
	
    /**
     * Tells a drag from a tap. Returns false while (x, y) is less than Global.spaceDown from the
     * press point on both axes, and true once either offset reaches it. Example: with spaceDown
     * 33, a 40 px move returns true.
     */
    public boolean checkCardDownMove(int x, int y)
    {
    	boolean isDraw = false;

    	if (((int)downX == x) && ((int)downY == y))
    	{
    		return isDraw;
    	}

    	int xn = 0, yn = 0;
		for (xn = 0; xn < Global.spaceDown; xn++)
		{
			for (yn = 0; yn < Global.spaceDown; yn++)
			{
				// The eight cases cover every sign combination of the offsets, so together they
				// test a square around the press point.
				if ((((int)downX == (x + xn) && (int)downY == (y)) ||
					((int)downX == (x + xn) && (int)downY == (y + yn)) ||
					((int)downX == (x - xn) && (int)downY == (y)) ||
					((int)downX == (x - xn) && (int)downY == (y - yn)) ||
					((int)downX == (x )		&& (int)downY == (y + yn)) ||
					((int)downX == (x - xn) && (int)downY == (y + yn)) ||
					((int)downX == (x )		&& (int)downY == (y - yn)) ||
					((int)downX == (x + xn) && (int)downY == (y - yn))))
				{
					return isDraw;
				}
			}
		}
		isDraw = true;
		
    	return isDraw;
    }

    /**
     * Draws the dragged run centred on the finger, with each face-up moving card 1.5 *
     * distanceHeight below the one before.
     */
    public void drawMoveCard(Canvas canvas)
	{
		if ((moveType != -1) && (moveIndex != -1) && (moveX != -1) && (moveY != -1))
    	{
    		try
    		{
    			float distance = distanceHeight / 2;
        		float top = moveY - (height / 2);
        		float left = moveX - (width / 2);
        		for (int i = moveIndex; i < 52; i++)
        		{
        			if (moveType != -1)
        			{
        				Card cell = card[moveType][i];
    					if (cell.isMove)
    					{
        					if (cell.check())
    						{
        						if (cell.isView)
        						{
        							top += distance;
	        						Rect rect = new Rect((int) left, (int) top, (int) width + (int) left, (int) height + (int) top);
	
	        						drawCardMove(canvas, cell, rect);
        							top += distance * 2;
    							}
    						}
    					}
        			}
        		}
    		}
    		catch (Exception e)
    		{
    			Global.Error(Meg.Error013, e);
    		}
    	}
    }
    
	/**
	 * Renders the static board into the base class's bmpBack cache: background, foundations,
	 * tableau, visible cardAbider cards, the deal back and the button. Cards with isAnim or isMove
	 * set are left out.
	 */
	private void drawAllCard()
	{
		Canvas canvas = new Canvas(bmpBack);
		try
		{
			canvas.drawBitmap(Global.mag.bmpBackground, null, rectMain, null);
			
			for (int t = typeCard1; t <= typeCard4; t++)
			{
				for (int i = 0; i < 13; i++)
				{
					// Drawing all thirteen cards at the rect of slot 0 in rising order leaves the
					// highest card on top. An empty foundation shows bmpNull.
					if (!card[t][i].isAnim)
					{
						if (card[t][i].check())
						{
							drawCard(canvas, card[t][i], card[t][0].rect);
						}
						else if (i == 0)
						{
							drawCard(canvas, bmpNull, card[t][i].rect);
						}
					}
				}
			}

			for (int t = 0; t <= 6; t++)
			{
				// isSelect and error are not reset per card. Once set, they apply to every later
				// face-up card of the column, so the whole run under a selected card is
				// highlighted.
				boolean isSelect = false;
				int error = -1;
				for (int i = 0; i < 24; i++)
				{
					if (!card[t][i].isAnim)
					{
						if (card[t][i].num != -1)
						{
							if (card[t][i].isView)
							{
								if ((rowSelect == t) && (colSelect == i))
								{
									isSelect = true;
								}
								if (card[t][i].error != -1)
								{
									error = card[t][i].error;
								}
								drawCard(canvas, card[t][i], isSelect, error);
							}
							else
							{
								drawCard(canvas, bmpBackHold, card[t][i].rect);
							}
						}
					}
				}
			}

			for (int i = 0; i < 52; i++)
			{
				boolean isSelect = false;
				int error = -1;
				if (card[cardAbider][i].isView)
				{
					if (!card[cardAbider][i].isAnim)
					{
						if ((rowSelect == cardAbider) && (colSelect == i))
						{
							isSelect = true;
						}
						if (card[cardAbider][i].error != -1)
						{
							error = card[cardAbider][i].error;
						}
						drawCard(canvas, card[cardAbider][i], isSelect, error);
					}
				}
			}

			if (isViewAbider)
			{
				drawCard(canvas, bmpBackHold, rectAbider);
			}

			if (isAutoComplete)
			{
				drawCard(canvas, bmpAutoComplete, rectAutoComplete);
			}
			
			isChangeCard = false;
		}
		catch (Exception e)
		{
			Global.Error(Meg.Error002, e);
		}
	}
	
	/**
	 * Per-frame entry point. Recomputes the layout and the card cache only when their flags are
	 * set, then composes the background and the dynamic layer.
	 */
	public void drawLevelBack()
	{
		try
		{
			if (isReloadRect)
			{
				setRectDraw();
			}
			
			if (isChangeCard)
			{
				drawAllCard();
			}
			
			drawBackground();
			drawLevel();
		}
		catch (Exception e)
		{
			Global.Error(Meg.Error014, e);
		}
	}
	
	/**
	 * Shows the countdown digit in a two-card square at the centre, and overlays bmpAnimation
	 * while an animation thread runs.
	 */
	public void drawAnimation(Canvas canvas)
	{
		if (numAnimation != -1)
		{
			int left = rectMain.width() / 2 - (int)width;
			int top = rectMain.height() / 2 - (int)height;
			Rect rect = new Rect(left, top, left + (int)width * 2, top + (int)height * 2);
			
			ArbDrawGame.drawText(canvas, rect, Integer.toString(numAnimation), 2);
		}
		
		if (isAnimation)
		{
			canvas.drawBitmap(bmpAnimation, null, rectMain, null);
		}
	}

	/**
	 * Draws the dynamic layer into Global.bmpDraw after the base class: dragged cards, the
	 * animation and the play timer in rectTime.
	 */
	public void drawLevel()
	{
		super.drawLevel();
		
		try
		{
			Canvas canvas = new Canvas(Global.bmpDraw);

			drawMoveCard(canvas);
			
			drawAnimation(canvas);
			
			ArbDrawGame.drawText(canvas, rectTime, ArbDateTime.intToTime(Global.timePlay), 1);
		}
		catch (Exception e)
		{
			Global.Error(Meg.Error004, e);	
		}
	}
	
	/**
	 * Deals from cardAbider. With more than seven cards, it hides them all and shows up to
	 * Const.showAbider cards after the last one shown, or wraps to the first six after compacting.
	 * With seven or fewer, it shows them all and hides the back.
	 */
	public void clickCardAbider()
	{
		Global.isAutoDraw = false;
		int iLastNoView = 0, iLastView = 0, count = 0; 
		for (int i = 0; i < 52; i++)
		{
			if (card[cardAbider][i].check())
			{
				count++;
				if (card[cardAbider][i].isView)
				{
					iLastView = i;
				}
				else
				{
					iLastNoView = i;
				}
			}
		}
		
		if (count > 7)
		{
			for (int i = 0; i < 52; i++)
			{
				if (card[cardAbider][i].check())
				{
					card[cardAbider][i].isView = false;
				}
			}

			// iLastView becomes the first slot after the group that was shown. Example: cards at 0
			// to 11 with 0 to 5 shown give iLastView 6 and iLastNoView 11, so slots 6 to 11 are
			// shown, or fewer if Const.showAbider is below 6.
			iLastView++;
			if ((iLastNoView >= iLastView) && (iLastView > 0))
			{
				int iMax = Const.showAbider;
				if (iLastNoView - iLastView < iMax)
				{
					iMax = iLastNoView - iLastView + 1;
				}
				for (int i = iLastView; i <= iLastView + iMax -1; i++)
				{
					if (card[cardAbider][i].check())
					{
						card[cardAbider][i].isView = true;
					}
				}
			}
			else
			{
				// When the last card was already shown, the pile wraps: gaps are closed and slots
				// 0 to 5 are shown.
				orderAbider();
				int iMax = 5;
				for (int i = 0; i <= iMax; i++)
				{
					if (card[cardAbider][i].check())
					{
						card[cardAbider][i].isView = true;
					}
				}
			}
			isViewAbider = true;
		}
		else
		{
			for (int i = 0; i < 52; i++)
			{
				if (card[cardAbider][i].check())
				{
					card[cardAbider][i].isView = true;
				}
			}
			isViewAbider = false;
		}
		isChangeCard = true;
		isReloadRect = true;
		Global.isAutoDraw = true;
	}
	
    /**
     * Hit test on a card: the point must be strictly inside its rect, and the slot must hold a
     * card.
     */
    private boolean checkRect(Card cell, float x, float y)
    {
		if ((cell.check()) && (cell.rect != null) && (cell.rect.left < x) 	&& (cell.rect.right > x)
		                   && (cell.rect.top < y) 	&& (cell.rect.bottom > y))
		{
    		return true;
    	}
    	return false;
    }
    
    /**
     * Same test without the card check, for empty slots.
     */
    private boolean checkRectHide(Card cell, float x, float y)
    {
    	if ((cell.rect != null) && (cell.rect.left < x) 	&& (cell.rect.right > x)
		                   		&& 	(cell.rect.top < y) 	&& (cell.rect.bottom > y))
		{
    		return true;
    	}
    	return false;
    }
    
	/**
	 * Colour rule for the tableau. With suits ordered club, diamond, spade, heart, each suit
	 * matches only its two neighbours in that cycle, which are the opposite colour. Example: mType
	 * 0 (club) accepts 1 and 3.
	 */
	public boolean checkType(int mType, int iType)
	{
		if (((mType == 1) || (mType == 2)) && (((mType - 1) == iType) || ((mType + 1) == iType)))
		{
			return true;
		}
		else if (((mType == 0) && ((iType == 1) || (iType == 3))))
		{
			return true;
		}
		else if (((mType == 3) && ((iType == 0) || (iType == 2))))
		{
			return true;
		}
		return false;
	}

    /**
     * Tap-to-foundation. An ace goes to the first empty foundation. Any other card goes to slot
     * num - 1 of a foundation whose slot num - 2 holds the same suit and whose target slot is
     * empty; a tableau card must be the last of its column. Example: a 5 needs its suit's 4 in
     * slot 3 and lands in slot 4. Returns false if no foundation fits.
     */
    public boolean moveCardList(int iType, int iIndex)
    {
    	Card cell = card[iType][iIndex];
    	if (cell.num == 1)
    	{
    		for (int t = typeCard1; t <= typeCard4; t++)
    		{
    			if (!card[t][0].check())
    			{
        			card[t][0].num = cell.num;
        			card[t][0].type = cell.type;
        			card[t][0].isView = true;
        			card[iType][iIndex].clear();
        			return true;
    			}
    		}
    	}
    	else
    	{
    		int iNum = cell.num - 1;
    		for (int t = typeCard1; t <= typeCard4; t++)
    		{
    			if (	(card[t][iNum - 1].check()) 
    			&& 		(card[t][iNum - 1].type == cell.type)
    			&& 		((iType == cardAbider) || (!card[iType][iIndex + 1].check()))
    			&&		(!card[t][iNum].check()))
    			{
        			card[t][iNum].num = cell.num;
        			card[t][iNum].type = cell.type;
        			card[t][iNum].isView = true;
        			card[iType][iIndex].clear();
        			return true;
    			}
    		}
    	}
    	return false;
    }

    /**
     * Drop on the chosen foundation iType0, with the same rank and suit rules; iIndex0 is not
     * used. mes records how far the checks got and is logged only if an exception occurs.
     */
    public boolean moveCardListTouch(int iType1, int iIndex1, int iType0, int iIndex0)
    {
    	String mes = "00";
    	try
    	{
    		mes += "_01";
	    	Card cell = card[iType1][iIndex1];
        	if (cell.num == 1)
        	{
        		mes += "_02";
    			if (!card[iType0][0].check())
    			{
        			mes += "_03";
        			card[iType0][0].num = cell.num;
        			card[iType0][0].type = cell.type;
        			card[iType0][0].isView = true;
        			card[iType1][iIndex1].clear();
        			return true;
    			}
        	}
        	else
        	{
        		mes += "_04";
        		int iNum = cell.num - 1;
        		// Rejects an empty source slot, whose num - 1 would index below 0.
        		if (iNum <= 0)
        		{
        			return false;
        		}
        		if ((card[iType0][iNum - 1].check()) 
        			&& (card[iType0][iNum - 1].type == cell.type))
        		{
            		mes += "_05";
        			if ((iType1 == cardAbider) || (!card[iType1][iIndex1 + 1].check()))
        			{
        				mes += "_06";
            			card[iType0][iNum].num = cell.num;
            			card[iType0][iNum].type = cell.type;
            			card[iType0][iNum].isView = true;
            			card[iType1][iIndex1].clear();
            			return true;
            		}
            	}
        	}
    	}
    	catch (Exception e)
    	{
    		Global.AddMessage(mes);
    		Global.Error(Meg.Error053, e);
    	}
    	return false;
    }
    
    /**
     * Copies cards from source to destination. From cardAbider it moves one card; from a tableau
     * column it moves each face-up card from iIndex1 to position 23, in order, into consecutive
     * slots from iIndex0. Source slots are cleared, and the destination is not checked here.
     */
    public void moveCard(int iType0, int iIndex0, int iType1, int iIndex1)
    {
    	if (iType1 == cardAbider)
    	{
	    	card[iType0][iIndex0].num = card[iType1][iIndex1].num;
	    	card[iType0][iIndex0].type = card[iType1][iIndex1].type;
	    	card[iType0][iIndex0].isView = card[iType1][iIndex1].isView;
	    	card[iType1][iIndex1].clear();
    	}
    	else
    	{
    		for (int i = iIndex1; i < 24; i++)
    		{
    			if (card[iType1][i].check() && card[iType1][i].isView)
    			{
    				card[iType0][iIndex0].num = card[iType1][i].num;
            	    card[iType0][iIndex0].type = card[iType1][i].type;
            	    card[iType0][iIndex0].isView = card[iType1][i].isView;
            	    card[iType1][i].clear();
            	    iIndex0++;
    			}
    		}
    	}
    }

    /**
     * Clears isMove across the whole board, then marks the dragged card, or every face-up card
     * from iIndex down in a tableau column.
     */
    public void checkMoveCard(int iType, int iIndex, boolean isMove)
    {
    	for (int t = 0; t < countType; t++)
    	{
    		for (int i = 0; i < 52; i++)
    		{
    			card[t][i].isMove = false;
    		}
    	}
    	
    	if (iType == cardAbider)
    	{
    		card[iType][iIndex].isMove = isMove;
    	}
    	else
    	{
    		for (int i = iIndex; i < 24; i++)
    		{
    			if (card[iType][i].check() && card[iType][i].isView)
    			{
        			card[iType][i].isMove = isMove;
    			}
    		}
    	}
    	isChangeCard = true;
    }

    /**
     * Turns up the last card of each tableau column that has no face-up card left. An empty column
     * only marks its empty slot 0.
     */
    public void correctCardView()
    {
    	for (int t = 0; t <= 6; t++)
    	{
    		boolean isView = false;
    		int iLast = 0;
    		for (int i = 0; i < 24; i++)
    		{
    			if (card[t][i].check())
    			{
    				if (card[t][i].isView)
    				{
    					isView = true;
    				}
    				iLast = i;
    			}
    		}
    		if (!isView)
    		{
    			card[t][iLast].isView = true;
    		}
    	}
    }
    
    /**
     * Tap-to-tableau. A king goes to the first empty column. Otherwise the first column whose
     * lowest face-up card is one rank higher and of the opposite colour takes the card and
     * everything below it. Example: a 7 moves under an 8 of the other colour.
     */
    public boolean moveCardPlay(int iType1, int iIndex1)
	{
		Card cell = card[iType1][iIndex1];
		if (cell.num == 13)
		{
			for (int t = 0; t <= 6; t++)
			{
				if (!card[t][0].check())
				{
					moveCard(t, 0, iType1, iIndex1);
					return true;
				}
			}
		}
		else
		{
			for (int t = 0; t <= 6; t++)
			{
 				boolean isCheck = true;
 				// Scanning from the bottom with isCheck compares only the lowest face-up card of
 				// each column.
 				for (int i = 23; i >= 0; i--)
				{
 					if ((isCheck) && (card[t][i].check()) && (card[t][i].isView))
					{
 						isCheck = false;
 						if ((card[t][i].num - 1 == cell.num) && (checkType(card[t][i].type, cell.type)))
						{
 							moveCard(t, i + 1, iType1, iIndex1);
							return true;
						}
 					}
				}
			}
		}
		return false;
	}
    
    /**
     * Drop on a chosen target. A king goes only into an empty slot 0; any other card goes only
     * onto the last card of the target column when rank and colour fit. mes records progress for
     * the error log.
     */
    public boolean moveCardPlayTouch(int iType1, int iIndex1, int iType0, int iIndex0)
    {
    	String mes = "00";
    	try
    	{
    		mes += "_01";
    		Card cell = card[iType1][iIndex1];
			if (cell.num == 13)
			{
        		mes += "_02";
				if (iIndex0 == 0)
				{
					if (!card[iType0][0].check())
					{
		        		mes += "_03";
						moveCard(iType0, 0, iType1, iIndex1);
						return true;
					}
				}
			}
			else
			{
        		mes += "_04";
				if ((card[iType0][iIndex0].num - 1 == cell.num) && (!card[iType0][iIndex0 + 1].check()))
				{
	        		mes += "_05";
            		if (checkType(card[iType0][iIndex0].type, cell.type))
					{
		        		mes += "_06";
						moveCard(iType0, iIndex0 + 1, iType1, iIndex1);
						return true;
					}
				}
			}
    	}
    	catch (Exception e)
    	{
    		Global.AddMessage(mes);
    		Global.Error(Meg.Error051, e);
    	}
    	return false;
    }
    
    /**
     * Tries the foundations first, then the tableau.
     */
    public boolean moveSmartCard(int iType, int iIndex)
    {
    	boolean isMove = false;
    	if (moveCardList(iType, iIndex))
        {
        	isMove = true;
        }
        else if (moveCardPlay(iType, iIndex))
        {
        	isMove = true;
        }
    	return isMove;
    }
    
    /**
     * Hit test across all piles. posType/posIndex get the face-up card under (x, y), the later one
     * in scan order when cards overlap; posTypeView gets the empty pile whose slot 0 is under it.
     * With isIn it also selects that card. Returns true when a card was hit.
     */
    public boolean checkCardView(float x, float y, boolean isIn)
    {
    	boolean isMove = false;
		posType = -1;
		posIndex = -1;
		posTypeView = -1;
		posIndexView = -1;
		try
		{
			for (int t = 0; t < countType; t++)
			{
				int i = 0;
				for (i = 0; i < 52; i++)
				{
					// Later slots are drawn on top, so letting later hits overwrite earlier ones
					// picks the card that is visible.
					if ((card[t][i].check()) && (card[t][i].isView))
					{
						if (checkRect(card[t][i], x, y))
						{
	                		posType = t;
	                		posIndex = i;
	    					if (isIn)
							{
		    					rowSelect = t;
		    					colSelect = i;
							}
						}
					}
				}
			}
			
			for (int t = 0; t < countType; t++)
			{
    			if (!card[t][0].check())
    			{
    				if (checkRectHide(card[t][0], x, y))
    				{
    					posTypeView = t;
    					posIndexView = 0;
    				}
    			}
    		}
			
			if (posType != -1)
			{
				isMove = true;
			}
		}
    	catch (Exception e)
    	{
    		Global.Error(Meg.Error015, e);
    	}
    	return isMove;
    }
    
    /**
     * Saves the first 24 slots of every pile into the next ring slot, advancing and wrapping
     * indexHeaped first. Rects are copied by value into the snapshot's own Rect.
     */
    private void addHeaped()
    {
    	try
    	{
    		indexHeaped++;
	    	if ((indexHeaped < 0) || (indexHeaped >= Const.countHeaped))
	    	{
	    		indexHeaped = 0;
	    	}
	    	for (int t = 0; t < countType; t++)
	    	{
	    		for (int i = 0; i < 24; i++)
	    		{
	    			cardHeaped[t][i][indexHeaped].num = card[t][i].num;
	    			cardHeaped[t][i][indexHeaped].type = card[t][i].type;
	    			cardHeaped[t][i][indexHeaped].isView = card[t][i].isView;
					cardHeaped[t][i][indexHeaped].isMove = card[t][i].isMove;
					if (cardHeaped[t][i][indexHeaped].rect == null)
					{
						cardHeaped[t][i][indexHeaped].rect = new Rect();
					}
					if (card[t][i].rect != null)
					{
						cardHeaped[t][i][indexHeaped].rect.left = card[t][i].rect.left;
						cardHeaped[t][i][indexHeaped].rect.top = card[t][i].rect.top;
						cardHeaped[t][i][indexHeaped].rect.right = card[t][i].rect.right;
						cardHeaped[t][i][indexHeaped].rect.bottom = card[t][i].rect.bottom;
					}
	    		}
	    	}
    	}
    	catch (Exception e)
    	{
    		Global.Error(Meg.Error054, e);
    	}
    }

    /**
     * Consistency check: true only when the first 24 slots of all piles hold exactly
     * Const.countCard cards.
     */
    public boolean isCorrectCard()
    {
    	int iHold = 0;
    	for (int t = 0; t < countType; t++)
	    {
	    	for (int i = 0; i < 24; i++)
	    	{
				if ((card[t][i].num != -1) && (card[t][i].type != -1))
				{
					iHold++;
				}
	    	}
	    }
    	return (iHold == Const.countCard);
    }
    
    /**
     * Restores the snapshot written by the last addHeaped. Each card gets a new Rect copied from
     * it, so the board and the ring share no Rect.
     */
    private void loadHeaped()
    {
    	Global.AddMessage("***********loadHeaped");
    	
    	// Copies the last snapshot over the board, then steps back one ring position, wrapping 0
    	// to 9.
    	for (int t = 0; t < countType; t++)
    	{
    		for (int i = 0; i < 24; i++)
    		{
    			card[t][i].num = cardHeaped[t][i][indexHeaped].num;
    			card[t][i].type = cardHeaped[t][i][indexHeaped].type;
    			card[t][i].isView = cardHeaped[t][i][indexHeaped].isView;
    			card[t][i].isMove = cardHeaped[t][i][indexHeaped].isMove;
    			card[t][i].rect = new Rect(cardHeaped[t][i][indexHeaped].rect);
    		}
    	}
    	indexHeaped--;
    	if (indexHeaped < 0)
    	{
    		indexHeaped = Const.countHeaped - 1;
    	}
    	
    	Global.ShowMessageThreed("Load.......");
    }
    
    /**
     * Plays the error sound and shakes the card: up to ten random offsets, each with a redraw, and
     * only while no press is active. It then clears error and redraws.
     */
    public void errorSmartCard(int type, int index)
    {
    	soundErrorCard();
    	for (int i = 0; i < 10; i++)
    	{
			if (downX == -1)
	    	{
	    		card[type][index].error = random.nextInt(4);
	    		isChangeCard = true;
	    		Global.mag.drawGame();
	    	}
    	}
    	card[type][index].error = -1;
    	isChangeCard = true;
		Global.mag.drawGame();
    }
    
    /**
     * Re-entry guard for upCardView.
     */
    private boolean isUpCard = false;

    /**
     * Release handler. It ends a drag by trying the drop on the card or empty slot under (x, y). A
     * release on the start card, or a plain tap, tries moveSmartCard instead and shakes the card
     * if it cannot move. Afterwards a broken card count rolls the board back to the last snapshot.
     */
    public void upCardView(float x, float y)
	{
    	if (!isUpCard)
    	{
    		isUpCard = true;
    		String mes = "00";
    		try
    		{
    			mes += "_01";
    			if (moveType != -1)
    			{
    				// Clears the drag marks before any move, so moved cards do not keep isMove.
    				checkMoveCard(moveType, moveIndex, false);
    			}
	    		moveX = -1;
	    		moveY = -1;
	    		downX = -1;
	    		downY = -1;
	
	    		mes += "_02";
	    		boolean isEnableSmart = false;
	    		if (checkCardView(x, y, false))
	    		{
	    			isEnableSmart = true;
	    		}
	    		
	    		mes += "_03";
	    		if (moveType != -1)
	    		{
	    			// A drop is only tried when the release is somewhere other than the dragged
	    			// card; a release on a card of the same tableau column is not tried.
	    			if ((moveType != posType) || (moveIndex != posIndex))
					{
	    				mes += "_0A2";
	    				if ((posType == -1) && (posIndex == -1))
	    				{
    						mes += "_0A3";
	    					if ((posTypeView >= typeCard1) && (posTypeView <= typeCard4))
	    					{
	    						moveCardListTouch(moveType, moveIndex, posTypeView, posIndexView);
	    					}
	    					else if ((posTypeView >= playCard1) && (posTypeView <= playCard7))
	    					{
	    						moveCardPlayTouch(moveType, moveIndex, posTypeView, posIndexView);
	    					}
	    				}
	    				else
	    				{
    						mes += "_0B3";
	    					if ((posType >= typeCard1) && (posType <= typeCard4))
	    					{
	    						moveCardListTouch(moveType, moveIndex, posType, posIndex);
	    					}
	    					else if ((posType >= playCard1) && (posType <= playCard7))
    						{
	    						if (moveType != posType)
	    						{
	    							moveCardPlayTouch(moveType, moveIndex, posType, posIndex);
	    						}
    						}
	    				}

	    				// These steps run after any drop attempt, whatever it returned: cardAbider
	    				// is compacted if the card came from it, columns turn up their last card,
	    				// the layout is recomputed, then auto-complete and win are checked.
	    				mes += "_04";
	    				boolean isFromAbider = (cardAbider == moveType);
	    				moveType = -1;
	    				moveIndex = -1;
	    				// Clearing isEnableSmart here stops the tap handling below from running
	    				// after a drag.
	    				isEnableSmart = false;
	
	    				mes += "_05";
	    				if (isFromAbider)
	    				{
	    					orderAbider();
	    				}
	    				
	    				mes += "_06";
	    				correctCardView();
	    				
	    				mes += "_07";
						isReloadRect = true;
						Global.isAutoDraw = true;
	
						soundCardPlace();

						mes += "_08";
						checkAutoComplete();
				    	checkWinner();
    					
				    	mes += "_09";
	    			}
	    		}
	    		moveType = -1;
	    		moveIndex = -1;
	
	    		if (isEnableSmart)
				{
	    			mes += "_10";
					isEnableSmart = false;
					if (moveSmartCard(posType, posIndex))
			    	{
					    isEnableSmart = true;
			    	}
					
					mes += "_11";
				    
				    if (isEnableSmart)
				    {
				    	mes += "_12";
				    	// After a tap move out of a tableau column, the card above it is turned
				    	// up.
				    	if ((posType >= playCard1) && (playCard7 >= posType) && (posIndex > 0))
				    	{
					    	card[posType][posIndex - 1].isView = true;
				    	}
				    	if (cardAbider == posType)
			    		{
			    			orderAbider();
			    		}
			    		mes += "_13";
						isReloadRect = true;
						Global.isAutoDraw = true;
						
						soundCardPlace();

						mes += "_14";
						isEnableSmart = false;
						addMes("isEnableSmart: " + "false");
	
						mes += "_15";
				    	checkAutoComplete();
				    	checkWinner();
					    
				    	mes += "_16";
					    rowSelect = -1;
					    colSelect = -1;
				    }
				    else
				    {
				    	errorSmartCard(posType, posIndex);
				    }
				}
    		}
    		catch (Exception e)
    		{
    			Global.AddMessage(mes);
    			Global.Error(Meg.Error052, e);
    		}
    		
    		// If the move left the card count wrong, the snapshot taken on the press is restored.
    		if (!isCorrectCard())
    		{
    			loadHeaped();
    		}
    		
    		isUpCard = false;
    	}
	}

    /**
     * Closes gaps in cardAbider: for each empty slot among the first Const.countAbider, shifts
     * slots up to 23 one place left and clears slot 23.
     */
    public void orderAbider()
    {
		for (int h = 0; h < Const.countAbider; h++)
		{
			if (!card[cardAbider][h].check())
			{
				for (int i = h; i < 23; i++)
				{
					card[cardAbider][i].isView = card[cardAbider][i + 1].isView;
					card[cardAbider][i].num = card[cardAbider][i + 1].num;
					card[cardAbider][i].type = card[cardAbider][i + 1].type;
				}
				card[cardAbider][23].clear();
			}
		}
    }
    
    /**
     * The game is won when the foundations hold Const.countCard cards.
     */
    private void checkWinner()
	{
    	int count = 0;
		for (int t = typeCard1; t <= typeCard4; t++)
		{
			for (int i = 0; i < 13; i++)
			{
	    		if (card[t][i].check())
	    		{
	        		count++;
	    		}
			}
		}
		if (count == Const.countCard)
		{
			showWinLevel(false);
		}
	}
    
    /**
     * Strict inside test for a plain rect. Used for the cardAbider back and the auto-complete
     * button.
     */
    public boolean checkRect(Rect rect, float x, float y)
    {
		if ((rect.left < x) && (rect.right > x)
						&& (rect.top < y) && (rect.bottom > y))
		{
    		return true;
    	}
    	return false;
    }
    
    /**
     * Animates the card's face from its rect, or from rectAbider when it has none, to the rect of
     * foundation t. It then places the card in slot iNum and clears the source. Runs on the
     * auto-complete thread.
     */
    public void moveAutoCard2(int iType1, int iIndex1, int t, int iNum)
    {
    	Card cell = card[iType1][iIndex1];
    	Bitmap bmp = bmpCard[cell.type][cell.num - 1];
    	card[iType1][iIndex1].isView = true;
    	if (card[iType1][iIndex1].rect != null)
    	{
    		moveAnimationCard(card[iType1][iIndex1].rect, card[t][0].rect, bmp);
    	}
    	else
    	{
    		moveAnimationCard(rectAbider, card[t][0].rect, bmp);
    	}
    	card[t][iNum].num = cell.num;
    	card[t][iNum].type = cell.type;
    	card[t][iNum].isView = true;
    	card[iType1][iIndex1].clear();
    }
    
    /**
     * Same rules as moveCardList, but the move is animated through moveAutoCard2.
     */
    public boolean moveAutoCard(int iType1, int iIndex1)
    {
    	Card cell = card[iType1][iIndex1];
    	if (cell.num == 1)
    	{
    		for (int t = typeCard1; t <= typeCard4; t++)
    		{
    			if (!card[t][0].check())
    			{
    				moveAutoCard2(iType1, iIndex1, t, 0);
        			return true;
    			}
    		}
    	}
    	else
    	{
    		int iNum = cell.num - 1;
    		for (int t = typeCard1; t <= typeCard4; t++)
    		{
    			if (	(card[t][iNum - 1].check()) 
    			&& 		(card[t][iNum - 1].type == cell.type)
    			&& 		((iType1 == cardAbider) || (!card[iType1][iIndex1 + 1].check()))
    			&&		(!card[t][iNum].check()))
    			{
    				moveAutoCard2(iType1, iIndex1, t, iNum);
        			return true;
    			}
    		}
    	}
    	return false;
    }

    /**
     * Enables auto-complete once no face-down card remains outside cardAbider; it is never turned
     * off here.
     */
    private void checkAutoComplete()
    {
    	boolean isEnable = true;
		for (int t = 0; t < countType; t++)
		{
			if (t != cardAbider)
			{
				for (int i = 0; i < 52; i++)
				{
					if (card[t][i].check() && !card[t][i].isView)
					{
						isEnable = false;
					}
				}
			}
		}
		
		if (isEnable)
		{
			isAutoComplete = true;
		}
    }
    
    /**
     * Auto-complete thread. It repeats passes over all non-foundation piles, moving each card that
     * fits onto a foundation, until a pass moves nothing. It then checks for a win and redraws.
     */
    private void clickAutoComplete()
    {
    	new Thread()
		{
			public void run()
			{
				try
				{
					Global.AddMessage("Start: AutoComplete");
					startThread();
					isAnimation = true;
					
					boolean isEnable = true;
					while (isEnable)
					{
						isEnable = false;
						for (int t = 0; t < countType; t++)
						{
							if ((t != typeCard1) && (t != typeCard2) &&
								(t != typeCard3) && (t != typeCard4))
							{
								for (int i = 0; i < 52; i++)
								{
									if (card[t][i].check())
									{
										if (moveAutoCard(t, i))
										{
											Global.AddMessage("t: " + Integer.toString(t) + "___i: " + Integer.toString(i));
											isEnable = true;
										}
									}
								}
							}
						}
					}
					sleep(200);
					
					isAnimation = false;
					isChangeCard = true;
					
			    	isAnimation = false;
					if (endThread())
					{
						setVisibilityAds(true);
					}
					
					Global.AddMessage("End: AutoComplete");
					
					isAutoComplete = false;
			    	checkWinner();
					Global.mag.drawGame();
				}
				catch (Exception e)
				{
					Global.Error(Meg.Error018, e);
				}
			}
		}.start();
    }
    
	/**
	 * Plays the win sound before the base class shows the next level.
	 */
	@Override
	public void showNextLevel(boolean isNwLevel)
	{
		soundWinner();
		super.showNextLevel(isNwLevel);
	}
	
	/**
	 * The sound helpers play a raw resource through Global.mag.
	 */
	private void soundCardPlace()
	{
		Global.mag.playSound(R.raw.card_place);
	}

	private void soundCardDeal()
	{
		Global.mag.playSound(R.raw.card_deal);
	}
	
	private void soundWinner()
	{
		Global.mag.playSound(R.raw.winner);
	}
	
	private void soundErrorCard()
	{
		Global.mag.playSound(R.raw.error_card);
	}
	
	/**
	 * Press handler. It hit tests and selects the card; when the board is consistent it first
	 * saves an undo snapshot. It then records the press point that starts drag detection.
	 */
	public void onDownEvent(float x, float y)
    {
    	super.onDownEvent(x, y);
    	try
    	{
    		if (checkCardView(x, y, true))
    		{
    			if (isCorrectCard())
        		{
        			addHeaped();
        		}
    			
				downX = x;
    			downY = y;
    			
    			isChangeCard = true;
    			Global.mag.drawGame();
			}
    	}
    	catch (Exception e)
    	{
    		Global.Error(Meg.Error016, e);
    	}
    }
    
    /**
     * Drag tracking; ignored when no press is active. The first move past the checkCardDownMove
     * threshold starts the drag from the pressed card, placed at the press point, and later moves
     * follow the finger.
     */
    public void onMoveEvent(float x, float y)
    {
    	super.onMoveEvent(x, y);
    	try
    	{
    		if ((downX == -1) || (downY == -1))
    		{
    			return;
    		}
    		
    		if ((moveX == -1) && (moveY == -1))
    		{
    			if (checkCardDownMove((int)x, (int)y))
    			{
    				addMes("-----------------onDownEvent");
    				addMes("downX: " + Float.toString(downX));
    				addMes("downY: " + Float.toString(downY));
    				
    				addMes("-----------------onMoveEvent");
    				addMes("moveX: " + Float.toString(x));
    				addMes("moveY: " + Float.toString(y));
    				
    				moveX = downX;
    				moveY = downY;
    				moveType = posType;
    				moveIndex = posIndex;
    				checkMoveCard(moveType, moveIndex, true);
    			}
    		}
    		else
    		{
    			moveX = x;
    			moveY = y;
    			Global.mag.drawGame();
    		}
    	}
    	catch (Exception e)
    	{
    		Global.Error(Meg.Error017, e);
    	}
    }
    
    /**
     * Release handler. A tap on the shown cardAbider back deals, and a tap on the visible
     * auto-complete button starts auto-complete. Every other release, including one on the back,
     * goes to upCardView.
     */
    public void onUpEvent(float x, float y)
    {
    	if (isViewAbider && checkRect(rectAbider, x, y))
    	{
    		clickCardAbider();
    	}
    	
    	if (isAutoComplete && checkRect(rectAutoComplete, x, y))
    	{
    		clickAutoComplete();
    	}
    	else
    	{
	    	upCardView(x, y);
    	}
    	Global.mag.drawGame();
    }
    
	/**
	 * Frees every bitmap loaded in startMath, drops the board, then clears isStartMath.
	 */
	@Override
	public void destroy()
	{
		super.destroy();
		
		Global.AddProcessor("Destroy", "Animation");
		try
		{
			Global.freeBitmap(bmpBackHold);
			bmpBackHold = null;
			Global.addMesDestroy("back_card");
			
			Global.freeBitmap(bmpNull);
			bmpNull = null;
			Global.addMesDestroy("back_null");
			
			Global.freeBitmap(bmpAnimation);
			bmpAnimation = null;
			Global.addMesDestroy("bmpAnimation");
			
			Global.freeBitmap(bmpAutoComplete);
			bmpAutoComplete = null;
			Global.addMesDestroy("auto_complete");

			Global.freeBitmap(bmpAds);
			bmpAds = null;
			Global.addMesDestroy("top_ads");

			Global.freeBitmap(bmpLight);
			bmpLight = null;
			Global.addMesDestroy("light");

			Global.freeBitmap(bmpBackGray);
			bmpBackGray = null;
			Global.addMesDestroy("back_gray");

			for (int t = 0; t < 4; t++)
			{
				for (int i = 0; i < 13; i++)
				{
					Global.freeBitmap(bmpCard[t][i]);
				}
			}
			bmpCard = null;
			Global.addMesDestroy("club");
			Global.addMesDestroy("diamond");
			Global.addMesDestroy("spade");
			Global.addMesDestroy("heart");
			card = null;

			isStartMath = false;
		}
		catch (Exception e)
		{
			Global.Error(Meg.Error012, e);
		}
	}

}
